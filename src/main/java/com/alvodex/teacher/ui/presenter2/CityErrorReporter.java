/*
 * Rx error action that casts each object it receives to Throwable and passes it to ErrorLogger;
 * OralTestCityPresenter uses it as the doOnError step when loading the user's city.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;

import rx.functions.Action1;

final class CityErrorReporter<T> implements Action1 {
    public static final CityErrorReporter INSTANCE = new CityErrorReporter<>();

    @Override
    public void call(Object o) {
        this.reportError((Throwable) o);
    }

    public final void reportError(Throwable error) {
        ErrorLogger.reportError(error);
    }
}
