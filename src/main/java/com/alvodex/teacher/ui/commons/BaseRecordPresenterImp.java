/*
 * Drives audio recording and playback for a view through the shared AudioRecordFunc and
 * AudioPlayFunc instances, and reports playback start and end back to the IRecorderListenerView.
 * Stopping a recording immediately starts playing it back. Cancelling stops playback, then
 * recording, then tells the view. The isPlaying flag is set only by the playback callbacks and
 * decides whether stopPlayRecord touches the player.
 */
package com.alvodex.teacher.ui.commons;

import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.record.AudioFileFunc;
import com.alvodex.teacher.ui.record.AudioPlayFunc;
import com.alvodex.teacher.ui.record.AudioRecordFunc;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;

import java.io.File;

public abstract class BaseRecordPresenterImp extends BasePresenterImp implements BaseRecordPresenter {

    private IRecorderListenerView recordView;
    private boolean isPlaying = false;
    private AudioRecordFunc recordFunc;
    private AudioPlayFunc playFunc;

    public BaseRecordPresenterImp(IRecorderListenerView recordView) {
        this.recordView = recordView;
        recordFunc = AudioRecordFunc.getInstance();
        playFunc = AudioPlayFunc.getInstance();
    }

    public void startRecognize() {
        // The previous raw file at AudioFileFunc's path is deleted first, so each recording starts
        // with no old file in place.
        File rawRecordFilePath = new File(AudioFileFunc.getRawFilePath());
        FileU.deleteFile(rawRecordFilePath);
        // Volume updates are received but ignored.
        recordFunc.startRecordAndFile(new AudioRecordFunc.AudioRecordListener() {
            @Override
            public void onVolumeChanged(int volumeDB) {

            }
        });
    }

    @Override
    public void stopRecord() {
        L.line("stopRecord");
        recordFunc.stopRecordAndFile();
        // Playback begins as soon as recording stops, so the caller makes no separate play call.
        playRecord();
    }

    /**
     * 回放录音
     */
    @Override
    public void playRecord() {
        L.line("playRecord");
        playFunc.playAudio(new AudioPlayFunc.PlayAudioListener() {
            @Override
            public void onStart() {
                isPlaying = true;
                recordView.onBeginOfPlayRecord();
            }

            @Override
            public void onFinish() {
                isPlaying = false;
                recordView.onEndOfPlayRecord();
            }

            @Override
            public void onError(String e) {
                isPlaying = false;
                recordView.onEndOfPlayRecord();
            }
        });
    }

    @Override
    public void cancelRecord() {
        // Playback is stopped before recording is, and the view is told last.
        stopPlayRecord();
        recordFunc.stopRecordAndFile();
        recordView.onCancelRecord();
    }

    @Override
    public void stopPlayRecord() {
        // The player is stopped only when a start callback has set isPlaying and no finish or
        // error has cleared it since.
        if (isPlaying) {
            playFunc.stopPlayAudio();
        }
    }
}
