/*
 * Gives the report timestamps in whole epoch seconds.
 */
package cn.alvodex.teacher.countly;

/**
 * Time source of the analytics reports.
 */
public class Clock {

    /**
     * Current time in whole seconds since the epoch.
     */
    public static int currentTime() {
        // Truncates: 1,700,000,123,456 ms gives 1,700,000,123.
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
