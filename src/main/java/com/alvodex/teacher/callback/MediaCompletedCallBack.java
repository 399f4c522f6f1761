/*
 * Signals that audio playback has finished.
 */
package com.alvodex.teacher.callback;

/**
 * 音频播放结束.
 */
public interface MediaCompletedCallBack {
    void endOfPlay();
}
