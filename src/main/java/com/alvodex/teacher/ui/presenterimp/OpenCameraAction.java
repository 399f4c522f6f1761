/*
 * Rx Action1 that forwards each emitted item to CoursePresenterImp.onOpenCameraTimer. The item is
 * cast to Long, so it must only be subscribed to a stream of Long values.
 */
package com.alvodex.teacher.ui.presenterimp;

import rx.functions.Action1;

final class OpenCameraAction implements Action1 {
    private final CoursePresenterImp presenter;

    private OpenCameraAction(CoursePresenterImp presenter) {
        this.presenter = presenter;
    }

    private static Action1 newInstance(CoursePresenterImp presenter) {
        return new OpenCameraAction(presenter);
    }

    public static Action1 create(CoursePresenterImp presenter) {
        return new OpenCameraAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onOpenCameraTimer((Long) o);
    }
}
