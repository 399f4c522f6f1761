package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：加载联系人列表
 */
public interface ContactPresenter {

    /**
     * 修改别名
     * @param userID 用户ID
     * @param alias 别名
     */
    void changeAlias(String userID, String alias);

    /**
     * 删除好友
     * @param userId 用户Id
     */
    void deleteFriend(String userId);


}
