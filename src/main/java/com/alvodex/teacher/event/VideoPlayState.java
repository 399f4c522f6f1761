/*
 * Read-only view of the playing flag for subscribers.
 */
package com.alvodex.teacher.event;

/**
 * 视频播放状态（播放/暂停），由视频播放控制器发出
 */
public class VideoPlayState {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }
}
