package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：添加好友
 */
public interface AddFriendPresenter {

    /**
     * 添加好友
     * @param userId 用户ID
     * @param addWording 描述
     */
    void addFriend(String userId,String addWording);
}
