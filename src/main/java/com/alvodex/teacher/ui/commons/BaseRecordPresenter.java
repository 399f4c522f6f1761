/*
 * Extends the presenter contract with start, stop, playback, cancel and stop-playback calls for an
 * audio recording screen.
 */
package com.alvodex.teacher.ui.commons;

public interface BaseRecordPresenter extends BasePresenter{
    /**
     * 开始录音
     */
    void startRecorder();

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 回放录音
     */
    void playRecord();

    /**
     * 取消录音/回放
     */
    void cancelRecord();

    /**
     * 停止播放
     */
    void stopPlayRecord();
}
