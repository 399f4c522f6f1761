/*
 * Mutable unread count; zero until setCount is called.
 */
package com.alvodex.teacher.event;

/**
 * 未读通知数
 */
public class NotificationEvent {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
