package com.alvodex.teacher.event;

/**
 * 刷新作业列表的通知（无内容）
 */
public class RefreshHomeworkListEvent {
}
