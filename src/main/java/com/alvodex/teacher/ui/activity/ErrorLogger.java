package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.error.ErrorHandler;

import rx.functions.Action1;

/**
 * Shared Rx error callback that forwards every throwable to ErrorHandler.
 */
class ErrorLogger<T> implements Action1<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void call(Throwable throwable) {
        ErrorHandler.handle(throwable);
    }
}
