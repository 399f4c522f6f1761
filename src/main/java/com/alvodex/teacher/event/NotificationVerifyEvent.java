/*
 * Mutable type and message strings, both null until set and stored as given.
 */
package com.alvodex.teacher.event;

/**
 * 认证审核结果的通知（type 为 VERIFY_PASS / VERIFY_DENY，msg 为通知内容）
 */
public class NotificationVerifyEvent {
    private String type;
    private String msg;

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
