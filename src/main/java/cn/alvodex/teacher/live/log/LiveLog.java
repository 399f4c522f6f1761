/*
 * Thin static wrappers over android.util.Log at the verbose, debug and info levels.
 */
package cn.alvodex.teacher.live.log;

import android.util.Log;

/**
 * Logging of the live classroom, each line under the caller's tag.
 */
public class LiveLog {

    public static void verbose(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
