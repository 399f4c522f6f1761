/*
 * Carries no data; the class itself is the whole message.
 */
package com.alvodex.teacher.event;

/**
 * @Description 界面切换的事件
 */
public class ScreenSwitchEvent {

    public ScreenSwitchEvent() {
    }
}
