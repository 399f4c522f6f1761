/*
 * Shared Action1 that passes every stream error to reportError; BookShelfActivity uses it for the
 * right header button.
 */
package com.alvodex.teacher.ui.activity.books;

import cn.alvodex.teacher.error.ErrorLogger;

import rx.functions.Action1;

final class ErrorLoggerAlt<T> implements Action1<Throwable> {
    public static final ErrorLoggerAlt INSTANCE = new ErrorLoggerAlt();

    @Override
    public void call(Throwable throwable) {
        ErrorLogger.reportError(throwable);
    }
}
