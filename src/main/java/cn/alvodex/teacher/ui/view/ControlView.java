package cn.alvodex.teacher.ui.view;

/**
 * Record-and-replay callbacks of the reading pages; unlike most views here, this does not extend
 * ErrorView. Recording started, recording stopped, the take is replaying (waiting), the replay
 * ended, and everything was released back to idle.
 */
public interface ControlView {
    void onRecordStarted();

    void onStopped();

    void onRecordWaiting();

    void onReplayReady();

    void resetToIdle();
}
