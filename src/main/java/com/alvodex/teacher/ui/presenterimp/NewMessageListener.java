/*
 * Forwards each batch of new messages from the TIM message listener to
 * CoursePresenterImp.handleNewMessages and returns its boolean unchanged. What is reported back to
 * the SDK is decided only by the presenter.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.tencent.TIMMessageListener;

import java.util.List;

final class NewMessageListener implements TIMMessageListener {
    private final CoursePresenterImp presenter;

    private NewMessageListener(CoursePresenterImp presenter) {
        this.presenter = presenter;
    }

    private static TIMMessageListener newInstance(CoursePresenterImp presenter) {
        return new NewMessageListener(presenter);
    }

    public static TIMMessageListener create(CoursePresenterImp presenter) {
        return new NewMessageListener(presenter);
    }

    @Override
    public boolean onNewMessages(List list) {
        return presenter.handleNewMessages(list);
    }
}
