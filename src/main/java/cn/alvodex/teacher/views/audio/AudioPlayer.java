/*
 * Plays the raw recording at AudioFiles.getOutputPath() as 8000 Hz mono 16-bit PCM through one
 * shared instance. play() stops any running clip, builds a streaming AudioTrack and starts a
 * worker thread that loads the file and writes it to the track. The worker reports only by
 * PlayHandler messages, which call whichever listener is current. stop() interrupts the worker and
 * clears the shared track field.
 */
package cn.alvodex.teacher.views.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import cn.alvodex.teacher.error.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;

public class AudioPlayer {

    private AudioTrack track;
    /**
     * Bound to the Looper of the thread that first calls getInstance, so all listener callbacks
     * run on that thread.
     */
    private PlayHandler handler = new PlayHandler();
    private PlayListener listener;
    private Thread playThread;

    private static AudioPlayer instance;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(PlayListener playListener) {
        listener = playListener;
        // At 8000 two-byte samples per second, a 32000-byte file plays for about two seconds.
        int sampleRate = 8000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // Runs before the new track is built, so it halts only the previous clip.
        stop();
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        // The worker keeps its own reference because stop() or a later play() may clear or replace
        // the field while it runs.
        final AudioTrack audioTrack = track;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(AudioFiles.getOutputPath());
                    // A missing, non-regular or empty file releases the unused track and reports
                    // error message 2.
                    if (!file.exists() || !file.isFile() || file.length() == 0) {
                        audioTrack.release();
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    byte[] buffer = new byte[(int) file.length()];
                    FileInputStream inputStream = new FileInputStream(file);
                    handler.sendEmptyMessage(0);
                    audioTrack.play();
                    // The buffer holds the whole file, so one read normally takes it all; the
                    // interrupt flag is checked only between reads.
                    while (inputStream.read(buffer) != -1 && !Thread.currentThread().isInterrupted()) {
                        audioTrack.write(buffer, 0, buffer.length);
                    }
                    // If stop() has interrupted this thread, no finish message is sent.
                    audioTrack.stop();
                    audioTrack.release();
                    if (!Thread.currentThread().isInterrupted()) {
                        // Clears the field only if no later play() has installed another track.
                        if (track == audioTrack) {
                            track = null;
                        }
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    audioTrack.release();
                    ErrorLogger.reportError(e);
                    handler.sendEmptyMessage(2);
                }
            }
        });
        playThread.start();
    }

    public void stop() {
        try {
            if (playThread != null) {
                playThread.interrupt();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        try {
            if (track != null) {
                // The field is cleared before stopping, so a failure in stop() still leaves no
                // stale track behind.
                AudioTrack audioTrack = track;
                track = null;
                audioTrack.stop();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    class PlayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Codes are 0 for started, 1 for finished normally and 2 for any failure.
            switch (msg.what) {
                case 0:
                    listener.onPlayStart();
                    break;
                case 1:
                    listener.onPlayStop();
                    break;
                case 2:
                    listener.onError("播放录音发生未知错误");
                    break;
            }
        }
    }

    public interface PlayListener {
        void onPlayStart();

        void onError(String info);

        void onPlayStop();
    }
}
