/*
 * Holds one helper that turns a date string into the millisecond time stamp of that day's
 * midnight.
 */
package com.alvodex.teacher.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期工具. The formatting of dates for display is in cn.alvodex.teacher.util.DateFormats.
 */
public class DateU {

    /**
     * The time stamp (ms) of the start of a day given as yyyy-MM-dd (only the first 10 characters
     * are read), in the device's time zone; 0 when it can't be parsed.
     */
    public static long getTimeStamp(String day) {
        if (day == null || day.length() < 10) {
            return 0;
        }
        try {
            // A string whose first ten characters are a valid day gives that day's midnight, and
            // any time after them is ignored. Locale.US keeps the digits parsed the same whatever
            // the device language.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.substring(0, 10)).getTime();
        } catch (ParseException e) {
            L.e(e);
            return 0;
        }
    }
}
