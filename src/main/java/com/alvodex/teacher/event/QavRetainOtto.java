package com.alvodex.teacher.event;

/**
 * 保持音视频连接的通知（无内容）
 */
public class QavRetainOtto {
}
