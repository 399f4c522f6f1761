/*
 * Connects the recording logic inherited from AudioRecordPresenter to a ControlView. The view is
 * notified before the recording restarts on resume, and after stop or prepare have run in the
 * superclass.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.ui.commons.AudioRecordPresenter;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.view.ControlView;

public class ActivityPresenter extends AudioRecordPresenter implements ActivityView {

    ControlView view;

    public ActivityPresenter(ControlView view) {
        super(view);
        this.view = view;
    }

    /**
     * The view is told recording has started before super.restartRecording runs, so the view
     * updates first.
     */
    @Override
    public void onResume()
    {
        view.onRecordStarted();
        super.restartRecording();
    }

    @Override
    public void stopRecordAndPlay() {
        super.stopRecordAndPlay();
        view.onStopped();
    }

    @Override
    public void prepare() {
        super.prepare();
        view.resetToIdle();
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }
}
