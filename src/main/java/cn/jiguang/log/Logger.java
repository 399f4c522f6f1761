/*
 * Forwards to Android's Log at debug or error level. String.valueOf turns a null message into the
 * text "null".
 */
package cn.jiguang.log;

import android.util.Log;

/**
 * Tagged logging of the push HTTP helper.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
