package com.alvodex.teacher.event;

/**
 * 好友列表需要刷新的通知（无内容）
 */
public class FriendListRefreshEvent {
}
