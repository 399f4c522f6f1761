/*
 * Drives a record-then-replay cycle for a ControlView: restartRecording clears the previous take
 * and starts the shared recorder, and stopRecordAndPlay stops it and replays the file. The
 * player's callbacks move the view between a waiting state and a replay-ready state. The isPlaying
 * flag is set only by those callbacks, so stopPlayback and prepare halt the shared player only
 * while a replay runs; prepare then stops the recorder and returns the view to idle.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.ui.view.ControlView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.views.audio.AudioFiles;
import cn.alvodex.teacher.views.audio.AudioPlayer;
import cn.alvodex.teacher.views.audio.AudioRecorder;

import java.io.File;

public abstract class AudioRecordPresenter extends BaseRepository implements Initializer {
    private ControlView recordView;
    private AudioRecorder recorder;
    private AudioPlayer player;

    private boolean isPlaying = false;

    public AudioRecordPresenter(ControlView view) {
        this.recordView = view;
        this.recorder = AudioRecorder.getInstance();
        this.player = AudioPlayer.getInstance();
    }

    /**
     * start to record audio.
     */
    public void restartRecording() {
        // Removes the previous take at the shared output path before recording starts again.
        FileStorage.deleteFile(new File(AudioFiles.getOutputPath()));

        recorder.start((volume) -> onVolumeChanged(volume));
    }

    /**
     * stop recording and then play.
     */
    public void stopRecordAndPlay() {
        AlvodexLog.printSeparatorAndMessage("stopRecord");
        recorder.stop();
        playRecord();
    }

    /**
     * play the record just now.
     */
    public void playRecord() {
        AlvodexLog.printSeparatorAndMessage("playRecord");
        player.play(new AudioPlayer.PlayListener() {
            @Override
            public void onPlayStart() {
                isPlaying = true;
                recordView.onRecordWaiting();
            }

            @Override
            public void onPlayStop() {
                // Both stop and error clear isPlaying, so stopPlayback does not call player.stop
                // on a replay that has already ended.
                isPlaying = false;
                recordView.onReplayReady();
            }

            @Override
            public void onError(String error) {
                isPlaying = false;
                recordView.onReplayReady();
            }
        });
    }

    @Override
    public void prepare() {
        stopPlayback();
        recorder.stop();

        recordView.resetToIdle();
    }

    private static void onVolumeChanged(int level) {

    }

    public void stopPlayback() {
        if (isPlaying) {
            player.stop();
        }
    }
}
