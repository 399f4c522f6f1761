/*
 * Records 8000 Hz mono 16-bit PCM from the microphone into the file at AudioFiles.getOutputPath(),
 * through one shared instance. start() builds the AudioRecord on demand, begins capture and hands
 * the read loop to a new thread. stop() clears the recording flag and releases the recorder, which
 * ends that loop. Each buffer read is also turned into a rough loudness figure for the volume
 * listener.
 */
package cn.alvodex.teacher.views.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.util.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    /**
     * Both this and recording are volatile because the capture thread reads them to decide when to
     * stop.
     */
    private volatile AudioRecord recorder;
    private int bufferSize = 0;
    private String outputPath = "";
    private String cacheDir = "";
    private volatile boolean recording = false;

    private VolumeListener volumeListener;

    private static AudioRecorder instance;

    private AudioRecorder() {

    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * @return 1000: 录音已开始 1001: 存储卡不可用 1002: 录音已经在进行中
     */
    public int start(VolumeListener listener) {
        volumeListener = listener;
        // Storage is checked before the busy flag, so 1001 is returned even while a recording is
        // running.
        if (!AudioFiles.isStorageReady()) {
            return 1001;
        }
        if (recording) {
            return 1002;
        }
        // release() nulls the recorder, so every start after a stop builds a fresh one.
        if (recorder == null) {
            init();
        }
        recorder.startRecording();
        recording = true;
        new Thread(new RecordTask()).start();
        return 1000;
    }

    public void stop() {
        release();
    }

    private void release() {
        try {
            if (recorder != null) {
                recording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    private void init() {
        outputPath = AudioFiles.getOutputPath();
        cacheDir = AudioFiles.getCacheDir();
        int sampleRate = 8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    class RecordTask implements Runnable {
        @Override
        public void run() {
            AudioRecorder.this.writeAudioData();
        }
    }

    private void writeAudioData() {
        byte[] buffer = new byte[bufferSize];
        // Snapshot of the recorder; the loop also ends if release() or a new start() changes the
        // field.
        AudioRecord rec = recorder;
        FileOutputStream fos = null;
        try {
            File file = new File(outputPath);
            if (file.exists()) {
                FileStorage.deleteFile(file);
            }
            // If the file cannot be opened, fos stays null and the loop still reads and reports
            // volume without saving anything.
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int readSize;
        while (recording && rec == recorder) {
            readSize = rec.read(buffer, 0, bufferSize);
            computeVolume(readSize, buffer);
            // A failed read skips the file write, but its volume has already been reported.
            if (AudioRecord.ERROR_INVALID_OPERATION != readSize && fos != null) {
                try {
                    fos.write(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void computeVolume(int readSize, byte[] databuffer) {
        long v = 0;
        for (int i = 0; i < databuffer.length; i++) {
            // Sums squares of the signed bytes: a 640-byte buffer of all 10s with readSize 640
            // gives 64000 / 640 / 100 = 1.
            v += databuffer[i] * databuffer[i];
        }
        double volume = (double) v / readSize;
        volume /= 100;
        volumeListener.onVolumeChanged((int)volume);
    }

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }
}
