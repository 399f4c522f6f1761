/*
 * Sends a friend request with a short message through AddFriendRequest and reports each stage to a
 * MessageView. Input is checked before any network call: no connection or an over-long message
 * shows an error and sends nothing.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.AddFriendRequest;
import com.alvodex.teacher.ui.presenter.AddFriendView;
import com.alvodex.teacher.ui.view.MessageView;

public class AddFriendPresenter extends BaseRepository implements AddFriendView {

    MessageView view;

    AddFriendRequest repository;

    public AddFriendPresenter(MessageView view, AddFriendRequest repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void showAddFriendResult(String friendId, String message) {
        if (!ChineseApplication.isConnected()) {
            view.showError(getStringRes(R.string.server_error));
        } else if (message.length() > 32) {
            view.showError(getStringRes(R.string.reinput));
        } else {
            view.showMessage(getStringRes(R.string.send_addfriend_request));
            repository.addFriend(friendId, message, new StringCallback() {
                @Override
                public void success(String s) {
                    // The toast shows the message field of the server's JSON reply.
                    String msg = JsonFileWriter.getString(s, "message");
                    view.showToast(msg);
                    view.dismissDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    // The dialog is dismissed on both outcomes before the result is shown.
                    view.dismissDialog();
                    view.showRetrofitError(error);
                }
            });
        }
    }
}
