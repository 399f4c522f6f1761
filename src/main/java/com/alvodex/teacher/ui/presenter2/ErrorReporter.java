/*
 * Rx error action that casts each object it receives to Throwable and passes it to ErrorLogger;
 * OralTestCityPresenter uses it as the doOnError step when loading oral English data.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;

import rx.functions.Action1;

final class ErrorReporter<T> implements Action1 {
    public static final ErrorReporter INSTANCE = new ErrorReporter<>();

    @Override
    public void call(Object o) {
        this.reportError((Throwable) o);
    }

    public final void reportError(Throwable throwable) {
        ErrorLogger.reportError(throwable);
    }
}
