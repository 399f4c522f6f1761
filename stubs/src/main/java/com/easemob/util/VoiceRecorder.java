/* Stand-in for the EaseMob SDK 2.x (not served here): records a voice message (AMR) with the microphone and reports the sound level. */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

/**
 * While recording, the handler gets the sound level as msg.what, from 0 to 13, ten times a second.
 * stopRecoding answers the length in seconds, or -1011 when nothing was recorded (no microphone
 * permission).
 */
public class VoiceRecorder {

    /** Answer of stopRecoding when the recording is empty, as without microphone permission. */
    private static final int ERROR_NO_PERMISSION = -1011;
    private static final int LEVELS = 14;

    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into the voice folder; answers the file's path. */
    public String startRecording(String appPath, String toChatUsername, Context context) {
        stop();
        startTime = System.currentTimeMillis();
        file = new File(appPath != null ? new File(appPath) : PathUtil.getInstance().getVoicePath(),
                getVoiceFileName(toChatUsername));
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw new IllegalStateException("Recording could not start", e);
        }
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    MediaRecorder current = recorder;
                    if (current != null) {
                        try {
                            int level = current.getMaxAmplitude() * LEVELS / 32768;
                            handler.sendEmptyMessage(Math.max(0, Math.min(level, LEVELS - 1)));
                        } catch (Exception ignored) {
                            // The recorder was stopped meanwhile.
                        }
                    }
                    SystemClock.sleep(100);
                }
            }
        }).start();
        return file.getAbsolutePath();
    }

    /** Stops and deletes the recording. */
    public void discardRecording() {
        stop();
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /** Stops recording; answers its length in seconds, or -1011 when nothing was recorded. */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        stop();
        if (file == null || !file.exists() || !file.isFile() || file.length() == 0) {
            return ERROR_NO_PERMISSION;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    private void stop() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // Stopped right after starting: no data was written.
            }
            recorder.release();
            recorder = null;
        }
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** The file name of a recording for this user: the user name and the start time. */
    public String getVoiceFileName(String uid) {
        return uid + startTime + ".amr";
    }
}
