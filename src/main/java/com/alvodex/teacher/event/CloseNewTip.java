package com.alvodex.teacher.event;

/**
 * 关闭新手提示的通知（无内容）
 */
public class CloseNewTip {
}
