package com.alvodex.teacher.ui.activity;

import rx.functions.Action1;

/**
 * Shared Rx error callback that forwards every throwable to cn.alvodex.teacher.error.ErrorLogger.
 */
class ErrorLogger<T> implements Action1<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void call(Throwable throwable) {
        cn.alvodex.teacher.error.ErrorLogger.reportError(throwable);
    }
}
