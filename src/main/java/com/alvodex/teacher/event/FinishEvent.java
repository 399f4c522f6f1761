package com.alvodex.teacher.event;

/**
 * 关闭当前页面的通知（无内容）
 */
public class FinishEvent {
}
