/*
 * Stores one static offset: syncOffset sets it from a server Date header and now() applies it,
 * while gmtFormat both parses and prints that header form.
 */
package cn.alvodex.teacher.mns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the offset between the queue server's clock and the local one, so that the Date header
 * of a queue request follows server time.
 */
public class ServerTime {

    private static long offsetMillis = 0;

    static SimpleDateFormat gmtFormat() {
        // A new formatter is made on every call, since SimpleDateFormat is not thread-safe;
        // Locale.US keeps the day and month names in English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /**
     * Records server time minus local time from an RFC 1123 Date header; an unreadable header
     * leaves the offset as it was.
     */
    public static void syncOffset(String serverDate, Date localDate) {
        if (serverDate == null || localDate == null) {
            return;
        }
        try {
            // For example, a server time of 10:00:05 GMT and a local time of 10:00:00 give an
            // offset of 5000, so now() then runs five seconds ahead of the local clock.
            offsetMillis = gmtFormat().parse(serverDate).getTime() - localDate.getTime();
        } catch (ParseException e) {
            // keep the previous offset
        }
    }

    /**
     * The local time corrected by the recorded offset.
     */
    public static Date now() {
        return new Date(System.currentTimeMillis() + offsetMillis);
    }
}
