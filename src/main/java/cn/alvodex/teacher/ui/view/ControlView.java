package cn.alvodex.teacher.ui.view;

/**
 * Playback control callbacks; unlike most views here, this does not extend ErrorView.
 */
public interface ControlView {
    void onPlay();

    void onPause();

    void onNext();

    void onPrevious();

    void onStop();
}
