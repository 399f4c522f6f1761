package com.alvodex.teacher.event;

/**
 * 课件翻页的通知（无内容）
 */
public class PageChangeEvent {
}
