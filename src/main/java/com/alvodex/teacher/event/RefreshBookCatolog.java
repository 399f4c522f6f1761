package com.alvodex.teacher.event;

/**
 * 刷新教材目录的通知（无内容）
 */
public class RefreshBookCatolog {
}
