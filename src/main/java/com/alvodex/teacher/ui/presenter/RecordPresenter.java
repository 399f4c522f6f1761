package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.ui.commons.BaseRecordPresenter;

/**
 * 音频录制的控制层
 */
public interface RecordPresenter extends BaseRecordPresenter {

    /**
     * 开始录音
     */
    @Override
    void startRecorder();

    /**
     * 停止播放
     */
    @Override
    void stopPlayRecord();

    /**
     * 停止录音
     */
    @Override
    void stopRecord();

}
