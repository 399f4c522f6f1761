package com.alvodex.teacher.event;

/**
 * 清空点击序号队列的通知（无内容）
 */
public class ClearTapIndexQueue {
}
