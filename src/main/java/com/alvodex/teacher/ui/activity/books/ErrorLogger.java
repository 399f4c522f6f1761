package com.alvodex.teacher.ui.activity.books;

import cn.alvodex.teacher.util.ErrorReporter;

import rx.functions.Action1;

/**
 * Passes every stream error to ErrorReporter, through one shared instance.
 */
final class ErrorLogger<T> implements Action1<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void call(Throwable throwable) {
        ErrorReporter.reportError(throwable);
    }
}
