package com.alvodex.teacher.event;

/**
 * 未读消息数已清零的通知（无内容）
 */
public class UnreadCountResetEvent {
}
