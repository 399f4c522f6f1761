package com.alvodex.teacher.event;

/**
 * 关闭大图的通知（无内容）
 */
public class CloseBigImg {
}
