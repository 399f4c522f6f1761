package com.alvodex.teacher.event;

/**
 * 会话列表已刷新的通知（无内容）
 */
public class ConversationsRefreshedEvent {
}
