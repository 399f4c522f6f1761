package com.alvodex.teacher.event;

/**
 * 刷新学生课堂表现的通知（无内容）
 */
public class RefreshPerformanceEvent {
}
