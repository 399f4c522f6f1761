package com.alvodex.teacher.ui.activity;

import rx.functions.Action1;

/**
 * Error callback for click streams. Passing it keeps RxJava from raising
 * OnErrorNotImplementedException when a stream fails.
 */
final class IgnoreErrorAction<T> implements Action1<Throwable> {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    @Override
    public void call(Throwable throwable) {
        ignoreError(throwable);
    }

    // Errors from the click stream are deliberately ignored.
    public final void ignoreError(Throwable throwable) {
    }

}
