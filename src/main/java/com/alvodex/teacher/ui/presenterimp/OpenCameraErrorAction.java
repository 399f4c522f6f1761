/*
 * Single shared Action1 that prints each error it receives through BaseException after casting it
 * to Throwable. create always returns the same instance because it holds no state.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.base.BaseException;

import rx.functions.Action1;

final class OpenCameraErrorAction implements Action1 {
    private static final OpenCameraErrorAction instance = new OpenCameraErrorAction();

    private OpenCameraErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        BaseException.print((Throwable) o);
    }
}
