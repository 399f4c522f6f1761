/*
 * Converts date-time strings between the server zone and the device's default zone with
 * SimpleDateFormat. parse picks the minute or second pattern from the text's length, and convert
 * parses in one zone, then formats in the other with the requested pattern. All public methods
 * except is24HourFormat go through convert, so blank, null or unreadable text comes back
 * unchanged. A new formatter is built on each call, so no formatter state is shared between
 * threads.
 */
package cn.alvodex.teacher.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the server's times (Beijing time, "yyyy-MM-dd HH:mm[:ss]") to the device's time zone
 * and back. Text that cannot be read is returned unchanged.
 */
public class TimeFormatter {

    /**
     * Fixed zone used for every server time, whatever the device's own zone.
     */
    private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String text, TimeZone zone) throws ParseException {
        // Text longer than 16 characters is read with seconds. "2020-01-01 08:00" has exactly 16
        // characters and is read without them.
        String pattern = text.length() > 16 ? DATE_TIME : "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        // Anything after the 19th character, such as ".0" fractions, is cut off before parsing.
        return format.parse(text.length() > 19 ? text.substring(0, 19) : text);
    }

    private static String convert(String text, TimeZone from, TimeZone to, String pattern) {
        // Blank text is returned as given, untrimmed, and null stays null.
        if (text == null || text.trim().length() == 0) {
            return text;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // The parse uses the source zone and the output uses the target zone, which moves the
            // clock time. For example, 08:00 in Shanghai (UTC+8) prints as 00:00 in a UTC+0 device
            // zone.
            format.setTimeZone(to);
            return format.format(parse(text.trim(), from));
        } catch (ParseException e) {
            return text;
        }
    }

    /**
     * Server time to local "yyyy-MM-dd HH:mm:ss", e.g. "2020-01-01 08:00" gives
     * "2020-01-01 01:00:00" in Central Europe.
     */
    public static String toLocalTime(String serverTime) {
        return convert(serverTime, SERVER_ZONE, TimeZone.getDefault(), DATE_TIME);
    }

    /**
     * Server time to the local clock time on a 12-hour dial, e.g. "01:00 AM".
     */
    public static String toLocalTime12(String serverTime) {
        return convert(serverTime, SERVER_ZONE, TimeZone.getDefault(), "hh:mm a");
    }

    /**
     * Gives the same result as toLocalTime.
     */
    public static String formatDateTime(String serverTime) {
        return toLocalTime(serverTime);
    }

    /**
     * Server time to local "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(String serverTime) {
        return convert(serverTime, SERVER_ZONE, TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Gives the same result as toLocalTime.
     */
    public static String format(String serverTime) {
        return toLocalTime(serverTime);
    }

    /**
     * Local time to server time "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTimestamp(String localTime) {
        // The reverse direction: read in the device zone, written in Shanghai time, always with
        // seconds.
        return convert(localTime, TimeZone.getDefault(), SERVER_ZONE, DATE_TIME);
    }

    /**
     * Reports the device's 12/24-hour setting, which callers can use to choose between
     * toLocalTime12 and the 24-hour forms.
     */
    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }
}
