package com.alvodex.teacher.event;

/**
 * 教学偏好已更新的通知（无内容）
 */
public class UpdatePreference {
}
