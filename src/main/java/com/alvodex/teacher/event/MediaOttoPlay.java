package com.alvodex.teacher.event;

/**
 * 播放请求（路径、播放类型、播放完成回调），沿用框架里的同名事件；
 * 继承它，所以订阅框架事件的一方也能收到这里发出的请求。
 */
public class MediaOttoPlay extends cn.alvodex.android.framework.callback.MediaOttoPlay {
}
