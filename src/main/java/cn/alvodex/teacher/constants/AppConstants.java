/*
 * Shared static defaults: type label strings, key strings, a retry delay and a timeout, a
 * three-way selection enum, and millisecond durations. Apart from those in TimeConstants, the
 * fields are not final, so any code can reassign them.
 */
package cn.alvodex.teacher.constants;

import java.util.concurrent.TimeUnit;

public class AppConstants {

    public static String typeTextbook = "TEXTBOOK";
    public static String typeAssignment = "ASSIGNMENT";
    public static String typeSpeakingTest = "SPEAKING TEST";
    public static String typeOralTest = "ORAL_TEST";
    public static long retryDelay = 3;
    public static String classKey = "clazz";
    public static String evalKey = "eval";
    public static String microClassStartTimeKey = "micro_class_start_time";
    public static String microClassGroupIdKey = "micro_class_group_id";
    /**
     * 5 * 60 gives 300.
     */
    public static int timeoutSeconds = 5 * 60;

    public enum SelectionMode {ALL, NONE, PART;}//全部选择,全部没选,部分选择

    public static class TimeConstants {

        /**
         * TimeUnit converts these to 1000, 420000 and 600000 milliseconds.
         */
        public static final long oneSecond = TimeUnit.SECONDS.toMillis(1);//一秒

        public static final long sevenMinutes = TimeUnit.MINUTES.toMillis(7);//7分钟

        public static final long tenMinutes = TimeUnit.MINUTES.toMillis(10);//10分钟
    }
}
