/*
 * Logs a throwable at error level with its stack trace under one tag; a null throwable logs as
 * "null".
 */
package com.alvodex.teacher.base;

import android.util.Log;

/**
 * 异常基类 of the old screens; print() writes a caught throwable with its stack trace to the log.
 */
public class BaseException extends Exception {

    private static final String TAG = "BaseException";

    public static void print(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
