package com.alvodex.teacher.event;

/**
 * 联系人列表需要刷新的通知（无内容）
 */
public class ContactsRefreshEvent {
}
