package com.alvodex.teacher.event;

/**
 * 刷新学生宝石数的通知（无内容）
 */
public class RefreshUserGem {
}
