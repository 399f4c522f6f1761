package com.alvodex.teacher.event;

/**
 * 关闭单词对比的通知（无内容）
 */
public class CloseContrast {
}
