/*
 * Mutable playing flag, false until setPlaying(true); subscribers read it through isPlaying().
 */
package com.alvodex.teacher.event;

/**
 * 音频播放状态（播放/暂停）
 */
public class AudioPlayStatus {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
