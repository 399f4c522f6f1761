package com.alvodex.teacher.event;

/**
 * 腾讯云账号被挤下线的通知（无内容）
 */
public class TcloudForceOffline {
}
