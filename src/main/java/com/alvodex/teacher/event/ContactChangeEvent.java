package com.alvodex.teacher.event;

/**
 * 联系人有变化的通知（无内容）
 */
public class ContactChangeEvent {
}
