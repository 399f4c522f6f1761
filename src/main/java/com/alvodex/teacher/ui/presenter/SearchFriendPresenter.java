package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：搜索朋友
 */
public interface SearchFriendPresenter {

    /**
     * 获取搜索的用户
     * @param keySearch
     */
    void searchFriend(String keySearch);

    /**
     * 获取搜索的朋友-分页
     * @param keySearch
     * @param page
     */
    void searchFriend(String keySearch ,int page);
}
