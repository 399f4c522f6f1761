/*
 * Mutable fraction, 0.0 until set; 0.5 means half of the audio has played.
 */
package com.alvodex.teacher.event;

/**
 * 音频播放进度（0~1 的百分比）
 */
public class AudioProgress {
    private float progress;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
