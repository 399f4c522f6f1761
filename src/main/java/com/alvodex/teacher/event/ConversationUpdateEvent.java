package com.alvodex.teacher.event;

/**
 * 会话有更新的通知（无内容）
 */
public class ConversationUpdateEvent {
}
