/*
 * Holds a camera on/off request and its RemoteFlowMsg until RemoteCourseWindowManager reports that
 * the model has changed, then hands both to CoursePresenterImp.onCameraModelChanged.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.model.RemoteFlowMsg;
import com.alvodex.teacher.utils.manager.RemoteCourseWindowManager;

final class EnableCameraListener implements RemoteCourseWindowManager.ChangeModelListener {
    private final CoursePresenterImp presenter;
    /**
     * Fixed at construction, so each camera request needs its own listener holding its own flag
     * and message.
     */
    private final boolean enable;
    private final RemoteFlowMsg flowMsg;

    private EnableCameraListener(CoursePresenterImp presenter, boolean enable, RemoteFlowMsg flowMsg) {
        this.presenter = presenter;
        this.enable = enable;
        this.flowMsg = flowMsg;
    }

    private static RemoteCourseWindowManager.ChangeModelListener newInstance(CoursePresenterImp presenter, boolean enable, RemoteFlowMsg flowMsg) {
        return new EnableCameraListener(presenter, enable, flowMsg);
    }

    public static RemoteCourseWindowManager.ChangeModelListener create(CoursePresenterImp presenter, boolean enable, RemoteFlowMsg flowMsg) {
        return new EnableCameraListener(presenter, enable, flowMsg);
    }

    @Override
    public void changeModel() {
        // Passes the values captured at creation, not anything read at call time.
        presenter.onCameraModelChanged(enable, flowMsg);
    }
}
