/*
 * Carries no data; the class itself is the whole message.
 */
package com.alvodex.teacher.event;

/**
 *  详情关闭全屏
 */
public class ExitFullScreenEvent {

    public ExitFullScreenEvent() {
    }

}
