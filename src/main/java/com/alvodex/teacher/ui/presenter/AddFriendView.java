/*
 * Single callback that takes the friend's id and the request message.
 */
package com.alvodex.teacher.ui.presenter;

public interface AddFriendView {
    void showAddFriendResult(String friendId, String message);
}
