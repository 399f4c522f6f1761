/*
 * Static wrapper over android.util.Log. Most methods send String.valueOf(message) under the fixed
 * tag at one level, and the tagged variants use the caller's tag instead. logError and trace pass
 * a throwable, so Log prints its stack.
 */
package cn.alvodex.android.framework.log;

import android.util.Log;

/**
 * Static logger of the framework; every message goes to logcat under one tag.
 */
public class Logger {

    private static final String TAG = "Alvodex";

    public static void d(Object message) {
        // String.valueOf turns a null message into the text "null", so none of these methods fails
        // on a null message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(Object message) {
        Log.v(TAG, String.valueOf(message));
    }

    /**
     * For Rx error callbacks: logs the throwable with its stack.
     */
    public static void logError(Throwable throwable) {
        // A null getMessage becomes the text "null", but a null throwable makes this line throw a
        // NullPointerException.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logTagged(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    /**
     * Logs where it was called from: the caller's stack without this frame.
     */
    public static void trace() {
        Log.d(TAG, "trace", new Throwable("trace"));
    }

    /**
     * Messages are written at once, so nothing is held back; this only flushes the standard streams.
     */
    public static void flush() {
        System.out.flush();
        System.err.flush();
    }
}
