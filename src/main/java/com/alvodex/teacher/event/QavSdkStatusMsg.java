/*
 * Mutable resume flag, false until setResume(true) is called.
 */
package com.alvodex.teacher.event;

/**
 * 音视频 SDK 所在页面是否处于前台（resume）
 */
public class QavSdkStatusMsg {
    private boolean resume;

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
