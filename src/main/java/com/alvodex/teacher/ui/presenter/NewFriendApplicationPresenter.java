package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：加载新朋友的列表
 */
public interface NewFriendApplicationPresenter {
    /**
     * 获取新朋友申请的列表
     */
    void getNotificationList();

    /**
     * 点了同意后的回调
     */
    void consumeNotifications();
}
