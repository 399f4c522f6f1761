package com.alvodex.teacher.event;

/**
 * 腾讯云账号已保存、可以初始化的通知（无内容）
 */
public class InitTcloud {
}
