package com.alvodex.teacher.event;

/**
 * 刷新本地好友列表的通知（无内容）
 */
public class RefreshFriendListEvent {
}
