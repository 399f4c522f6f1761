package com.alvodex.teacher.event;

/**
 * 后台刷新会话列表的通知（无内容）
 */
public class BackgroundRefresh {
}
