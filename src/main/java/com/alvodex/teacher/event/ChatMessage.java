package com.alvodex.teacher.event;

/**
 * 聊天消息有变化的通知（无内容）
 */
public class ChatMessage {
}
