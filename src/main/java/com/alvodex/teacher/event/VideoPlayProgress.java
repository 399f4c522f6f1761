/*
 * Mutable fraction, 0.0 until set; 0.25 means a quarter of the video has played.
 */
package com.alvodex.teacher.event;

/**
 * 视频播放进度（0~1 的百分比），由视频播放控制器发出
 */
public class VideoPlayProgress {
    private float progress;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
