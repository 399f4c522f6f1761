package com.alvodex.teacher.event;

/**
 * 空事件，只用来唤醒订阅者（无内容）
 */
public class EmptyE {
}
