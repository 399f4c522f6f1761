package com.alvodex.teacher.event;

/**
 * 刷新课表的通知（无内容）
 */
public class RefreshScheduleOtto {
}
