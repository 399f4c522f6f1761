package com.alvodex.teacher.event;

/**
 * 关闭点名的通知（无内容）
 */
public class CloseRollcall {
}
