/*
 * Read-only view of the full-screen flag for subscribers.
 */
package com.alvodex.teacher.event;

/**
 * 视频切换全屏/退出全屏，由视频播放控制器发出
 */
public class ChangeFullScreen {
    private boolean full;

    public boolean isFull() {
        return full;
    }
}
