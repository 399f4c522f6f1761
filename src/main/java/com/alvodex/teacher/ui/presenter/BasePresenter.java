/*
 * A one-method contract that page presenters implement for teardown.
 */
package com.alvodex.teacher.ui.presenter;

/**
 * Base of the page presenters: detach() drops what the presenter still holds or listens to, when
 * its page goes away.
 */
public interface BasePresenter {
    void detach();
}
