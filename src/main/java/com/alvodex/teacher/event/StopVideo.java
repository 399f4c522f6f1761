/*
 * Immutable: the page index is fixed when posted, and -1 asks every page to stop.
 */
package com.alvodex.teacher.event;

/**
 * 停止视频播放；currenctPagers 为当前页（-1 表示全部停止）
 */
public class StopVideo {
    private int currenctPagers;

    public StopVideo(int currenctPagers) {
        this.currenctPagers = currenctPagers;
    }

    public int getCurrenctPagers() {
        return currenctPagers;
    }
}
