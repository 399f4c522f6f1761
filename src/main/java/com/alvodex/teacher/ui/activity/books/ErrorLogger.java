package com.alvodex.teacher.ui.activity.books;

import rx.functions.Action1;

/**
 * Passes every stream error to cn.alvodex.teacher.error.ErrorLogger, through one shared instance.
 */
final class ErrorLogger<T> implements Action1<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void call(Throwable throwable) {
        cn.alvodex.teacher.error.ErrorLogger.reportError(throwable);
    }
}
