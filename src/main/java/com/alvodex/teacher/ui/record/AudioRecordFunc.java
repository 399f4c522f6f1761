/*
 * startRecordAndFile opens an AudioRecord and starts a thread that copies each PCM buffer into the
 * raw file and posts its loudness to the handler. stopRecordAndFile clears isRecord, which ends
 * that loop, and releases the recorder. isRecord is volatile because the caller's thread writes it
 * and the writer thread reads it.
 */
package com.alvodex.teacher.ui.record;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;

import com.alvodex.teacher.base.BaseException;

import java.io.FileOutputStream;

/**
 * 录音: records the microphone as raw PCM (the AudioFileFunc format: 8000 Hz, mono, 16-bit) into
 * AudioFileFunc.getRawFilePath(), which AudioPlayFunc plays back. While recording, the listener is
 * told the volume (dB) of each buffer read. One instance is shared.
 */
public class AudioRecordFunc {

    private static AudioRecordFunc mInstance;
    private AudioRecord audioRecord;
    private volatile boolean isRecord;
    private AudioRecordListener listener;
    /**
     * Bound to the looper of the thread of the first getInstance() call, which therefore receives
     * the volume callbacks.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onVolumeChanged(msg.what);
            }
        }
    };

    private AudioRecordFunc() {
    }

    public interface AudioRecordListener {
        void onVolumeChanged(int volumeDB);
    }

    public static synchronized AudioRecordFunc getInstance() {
        if (mInstance == null) {
            mInstance = new AudioRecordFunc();
        }
        return mInstance;
    }

    /** Starts recording into the raw file (replacing it); a recording already running goes on. */
    public void startRecordAndFile(AudioRecordListener listener) {
        if (isRecord) {
            return;
        }
        this.listener = listener;
        final int bufferSize = AudioRecord.getMinBufferSize(AudioFileFunc.RATE, AudioFileFunc.CHANNEL_, AudioFileFunc.PCMBIT);
        try {
            audioRecord = new AudioRecord(AudioFileFunc.AUDIO_INPUT, AudioFileFunc.RATE, AudioFileFunc.CHANNEL_, AudioFileFunc.PCMBIT, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            BaseException.print(e);
            close();
            return;
        }
        isRecord = true;
        new Thread(() -> writeRawFile(Math.max(bufferSize, 1024))).start();
    }

    private void writeRawFile(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        // Opening the stream truncates the file, so each recording replaces the last one; the
        // stream closes when the loop ends.
        try (FileOutputStream out = new FileOutputStream(AudioFileFunc.getRawFilePath())) {
            while (isRecord) {
                // A local copy is read on each pass because close() may null the field from
                // another thread; a null recorder gives -1 and nothing is written.
                AudioRecord record = audioRecord;
                int read = record == null ? -1 : record.read(buffer, 0, bufferSize);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    handler.sendEmptyMessage(volumeOf(buffer, read));
                }
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    /** dB of the mean square of the 16-bit samples read. */
    private static int volumeOf(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // Samples are little-endian: the low byte is masked to 0..255 and the high byte keeps
            // its sign, so bytes 0x10, 0xFF give -240.
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += sample * sample;
        }
        double mean = samples == 0 ? 0 : sum / (double) samples;
        // Example: samples 100 and -100 give a sum of 20000 and a mean of 10000, so 40 dB. A mean
        // of 1 or less returns 0, so silence never gives a negative value.
        return mean <= 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    /** Stops recording; the raw file then holds the whole recording. */
    public void stopRecordAndFile() {
        isRecord = false;
        close();
    }

    private void close() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            // Nulling the field lets the writer loop see null and lets a later start create a
            // fresh recorder.
            audioRecord.release();
            audioRecord = null;
        }
    }
}
