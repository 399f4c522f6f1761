/*
 * Plays the raw PCM recording through a streaming AudioTrack on a background thread, with one
 * shared instance. Start, finish and error are reported to a listener through a Handler. playAudio
 * first stops any earlier playback. It then creates an 8000 Hz mono 16-bit track matching
 * AudioFileFunc's capture format and starts a thread that reads the whole file and writes it to
 * the track. The thread posts codes 0, 1 and 2, which PlayAudioHandler maps to onStart, onFinish
 * and onError. stopPlayAudio interrupts the thread and stops the current track, and an interrupted
 * playback sends no finish message.
 */
package com.alvodex.teacher.ui.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.base.BaseException;

import java.io.File;
import java.io.FileInputStream;

/**
 * 播放录音
 */
public class AudioPlayFunc {
    private static AudioPlayFunc mInstance;
    private Thread playAudioThread;
    private AudioTrack audioTrack;
    /**
     * Created with the singleton, so it is bound to the Looper of the thread that first calls
     * getInstance.
     */
    private PlayAudioHandler handler = new PlayAudioHandler();
    /**
     * Replaced on every playAudio; messages still queued from an earlier thread go to the newest
     * listener, because the handler reads this field when it handles them.
     */
    private PlayAudioListener listener;

    private AudioPlayFunc() {
    }

    public interface PlayAudioListener {
        public void onStart();

        public void onFinish();

        public void onError(String message);
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized AudioPlayFunc getInstance() {
        if (mInstance == null) {
            mInstance = new AudioPlayFunc();
        }
        return mInstance;
    }

    public void playAudio(PlayAudioListener listener) {
        this.listener = listener;
        int intSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Stopping first interrupts the previous thread and stops its track before the field is
        // overwritten.
        stopPlayAudio();
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, intSize, AudioTrack.MODE_STREAM);
        // A local copy lets the thread keep using its own track after a later call replaces or
        // clears the field.
        final AudioTrack track = audioTrack;
        playAudioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fi = null;
                try {
                    File file = new File(AudioFileFunc.getRawFilePath());
                    // A missing, non-regular or empty file releases the track and reports code 2.
                    if (file.exists() && file.isFile() && file.length() != 0) {
                        // 该方法可能出现oom
                        byte[] tempBuffer = new byte[(int) file.length()];
                        fi = new FileInputStream(file);
                        // The start message is sent before play begins.
                        handler.sendEmptyMessage(0);
                        track.play();
                        // The buffer equals the file length, so the first read normally takes the
                        // whole file and the next returns -1; the interrupt flag is checked after
                        // each read.
                        while (fi.read(tempBuffer) != -1 && !Thread.currentThread().isInterrupted()) {
                            track.write(tempBuffer, 0, tempBuffer.length);
                        }
                        // If stopPlayAudio() has interrupted the thread, no finish message is sent.
                        track.stop();
                        // The playback thread releases the track on every branch; stopPlayAudio
                        // only stops it.
                        track.release();
                        IOUtils.closeQuietly(fi);
                        if (!Thread.currentThread().isInterrupted()) {
                            // The field is cleared only if it still holds this thread's track, so
                            // a newer track started by a later playAudio is left alone.
                            if (audioTrack == track) {
                                audioTrack = null;
                            }
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        track.release();
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    // Any exception while reading or writing releases the track, closes the stream
                    // and reports code 2.
                    track.release();
                    IOUtils.closeQuietly(fi);
                    BaseException.print(e);
                    handler.sendEmptyMessage(2);
                }
            }
        });
        playAudioThread.start();
    }

    public void stopPlayAudio() {
        try {
            if (playAudioThread != null) {
                // Interrupting only sets the flag that the loop checks; it does not cut off a
                // write in progress.
                playAudioThread.interrupt();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
        try {
            if (audioTrack != null) {
                AudioTrack track = audioTrack;
                // Clearing the field before stopping makes the thread's identity check fail, so
                // the thread won't touch the field afterwards.
                audioTrack = null;
                track.stop();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }


    class PlayAudioHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 0, 1 and 2 are ignored.
            switch (msg.what) {
                case 0:
                    listener.onStart();
                    break;
                case 1:
                    listener.onFinish();
                    break;
                case 2:
                    listener.onError("播放录音发生未知错误");
                    break;
            }
        }
    }
}
