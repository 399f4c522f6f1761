/*
 * Static helpers for the recording feature. They hold the shared capture format (microphone, 8000
 * Hz, mono, 16-bit PCM) and build full paths for the raw PCM, WAV and AMR files under PathU's blur
 * directory. They also report a file's size and read the whole raw PCM file into memory. Each path
 * getter returns an empty string when external storage is not mounted.
 */
package com.alvodex.teacher.ui.record;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Environment;

import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.utils.tools.PathU;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioFileFunc {

    /**
     * 音源：麦克风
     */
    public final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    /**
     * 采样率：8000
     */
    public final static int RATE = 8000;
    /**
     * 单声道
     */
    public final static int CHANNEL_ = AudioFormat.CHANNEL_IN_MONO;
    /**
     * pcm编码，16bit
     */
    public final static int PCMBIT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 录音的文件名
     */
    private final static String AUDIO_RAW_FILENAME = "RawAudio.pcm";
    /**
     * 压缩成wav的文件名
     */
    private final static String AUDIO_WAV_FILENAME = "iattest.wav";
    /**
     * 压缩成amr的文件名
     */
    public final static String AUDIO_AMR_FILENAME = "FinalAudio.amr";

    /**
     * SD卡是否存在
     */
    public static boolean isSdcardExit() {
        // Only MEDIA_MOUNTED counts as present, so storage mounted read-only is treated as absent.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

    /**
     * 得到录音的pcm文件全路径
     */
    public static String getRawFilePath() {
        // The empty default means unmounted storage gives "" rather than null.
        String mAudioRawPath = "";
        if (isSdcardExit()) {
            mAudioRawPath = PathU.getInstance().getBlurPath() + File.separator + AUDIO_RAW_FILENAME;
        }
        return mAudioRawPath;
    }

    /**
     * 得到wav文件全路径
     */
    public static String getWavFilePath() {
        String mAudioWavPath = "";
        if (isSdcardExit()) {
            mAudioWavPath = PathU.getInstance().getBlurPath() + File.separator + AUDIO_WAV_FILENAME;
        }
        return mAudioWavPath;
    }

    /**
     * 得到最终amr文件的全路径
     */
    public static String getAMRFilePath() {
        String mAudioAMRPath = "";
        if (isSdcardExit()) {
            mAudioAMRPath = PathU.getInstance().getBlurPath() + File.separator + AUDIO_AMR_FILENAME;
        }
        return mAudioAMRPath;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String filePath) {
        File mFile = new File(filePath);
        // -1 separates a missing file from an existing empty one, whose length is 0.
        if (!mFile.exists())
            return -1;
        return mFile.length();
    }

    public static byte[] readAudioFile(){
        byte[] buffer = null;
        InputStream in = null;
        try {
            in = new FileInputStream(AudioFileFunc.getRawFilePath());//先读取pcm文件
            int size = in.available();//取得pcm文件长度
            buffer = new byte[size];//新建一个byte数组
            in.read(buffer);//将pcm读取到字节数组中

        } catch (IOException e) {
            // Any read error returns null rather than a partly filled buffer.
            buffer = null;
            e.printStackTrace();
        } finally {
            // closeQuietly accepts a null stream, so a failed open still reaches the return.
            IOUtils.closeQuietly(in);
        }
        return buffer;
    }
}
