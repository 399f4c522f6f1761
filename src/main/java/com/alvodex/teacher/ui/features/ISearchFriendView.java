/*
 * Callback delivering a friend search result as an integer code plus the list of matching chat
 * users.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface ISearchFriendView extends BaseViewInferface {
    void onSearchFriend(int code,List<EMChatUser> searchUserList);
}
