/*
 * Thin static wrappers over android.util.Log. The untagged d and e pass a Throwable on as the
 * exception argument, so its stack trace is logged, while i and the tagged forms log only its
 * string.
 */
package com.alvodex.teacher.utils.tools;

import android.util.Log;

/**
 * 日志工具: i/d/e 写到 logcat, 标签默认为 "Alvodex"; line() 打一条分隔线, el() 打出错误及其堆栈.
 */
public class L {

    private static final String TAG = "Alvodex";
    private static final String LINE = "------------------------------------------------------------";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        if (msg instanceof Throwable) {
            Log.d(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** 分隔线 */
    public static void line() {
        Log.i(TAG, LINE);
    }

    /** 分隔线加一条信息 */
    public static void line(Object msg) {
        // String concatenation is used here, so a null message prints as null.
        Log.i(TAG, LINE + " " + msg);
    }

    /** 分隔线加错误信息 */
    public static void el(Object msg) {
        // The separator goes out at info level and the error at error level, so a filter on errors
        // shows only the second line.
        line();
        e(msg);
    }
}
