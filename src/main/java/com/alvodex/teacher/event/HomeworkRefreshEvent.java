package com.alvodex.teacher.event;

/**
 * 作业列表需要重新加载的通知（无内容）
 */
public class HomeworkRefreshEvent {
}
