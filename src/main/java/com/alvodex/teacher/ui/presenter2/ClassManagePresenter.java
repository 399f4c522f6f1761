/*
 * Both operations use the class id as the key for the server request and for the
 * ChatUserRepository record, and both report to the LoadView. Errors go to showRetrofitError and
 * leave the local record as it was.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.FriendRequest;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.ui.presenter.TextListView;
import com.alvodex.teacher.ui.view.LoadView;
import cn.alvodex.teacher.ui.commons.BaseRepository;

/**
 * Deletes a friend or changes its alias. The server call runs first, and the local ChatUser store changes
 * only in the success callback.
 */
public class ClassManagePresenter extends BaseRepository implements TextListView {
    LoadView view;
    FriendRequest service;
    ChatUserRepository dao;

    public ClassManagePresenter(LoadView view, FriendRequest service) {
        this.view = view;
        this.service = service;
        dao = ChatUserRepository.getInstance();
    }

    @Override
    public void deleteFriend(final String classId) {
        // Without a network the server_error message is shown and no request is made, so the local
        // record is untouched.
        if (!ChineseApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        service.deleteFriend(classId, new StringCallback() {
            @Override
            public void success(String s) {
                // The record is removed only after the server confirms, and showLoading is then
                // called on the view.
                dao.deleteById(classId);
                view.showLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void changeAlias(final String classId, final String name) {
        if (!ChineseApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        service.changeAlias(classId, name, new StringCallback() {
            @Override
            public void success(String s) {
                // The stored user is read back by the same id, given the new alias and saved, and
                // then the loading indicator is hidden.
                ChatUser user = dao.findById(classId);
                user.setAlias(name);
                dao.save(user);
                view.hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }
        });
    }

}
