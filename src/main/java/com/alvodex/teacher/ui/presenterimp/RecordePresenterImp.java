/*
 * Wraps the base recording presenter's calls and reports each step to the recorder view.
 * startRecorder notifies the view first and then starts recognition. Stop and cancel let the base
 * class act first and notify the view afterwards. stopPlayRecord only delegates to the base class.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.ui.commons.BaseRecordPresenterImp;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;

/**
 * 语音识别
 */

public class RecordePresenterImp extends BaseRecordPresenterImp implements RecordPresenter {

    /**
     * The same view object passed to super, kept here so this class can call the view's record
     * callbacks.
     */
    IRecorderListenerView recorderListenerView;

    public RecordePresenterImp(IRecorderListenerView recorderListenerView) {
        super(recorderListenerView);
        this.recorderListenerView = recorderListenerView;
    }

    @Override
    public void startRecorder() {
        recorderListenerView.onStartRecord();
        super.startRecognize();
    }

    /**
     * 停止录制，并停止识别
     */
    @Override
    public void stopRecord() {
        super.stopRecord();
        recorderListenerView.onStopRecord();
    }

    /**
     * 取消录制
     */
    @Override
    public void cancelRecord() {
        super.cancelRecord();
        recorderListenerView.onCancelRecord();
    }

    @Override
    public void stopPlayRecord() {
        super.stopPlayRecord();
    }

}
