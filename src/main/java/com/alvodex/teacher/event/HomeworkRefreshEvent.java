package com.alvodex.teacher.event;

/**
 * 作业列表需要重新加载的通知（无内容）: a RefreshHomeworkListEvent, which the homework lists subscribe to.
 */
public class HomeworkRefreshEvent extends RefreshHomeworkListEvent {
}
