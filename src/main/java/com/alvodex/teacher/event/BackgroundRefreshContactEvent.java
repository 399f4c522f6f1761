/*
 * Carries whether the contact refresh succeeded, fixed at construction.
 */
package com.alvodex.teacher.event;

/**
 * 后台刷新联系人的结果（是否成功）
 */
public class BackgroundRefreshContactEvent {
    private boolean success;

    public BackgroundRefreshContactEvent(boolean success) {
        this.success = success;
    }
}
