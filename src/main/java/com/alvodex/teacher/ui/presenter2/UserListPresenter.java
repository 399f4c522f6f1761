/*
 * Searches chat users by name prefix, one page at a time, and shows the total count with the
 * page's users in RecordsView. showMessage starts a search at page 0, and loadUsersPage fetches
 * any page. Without a network the request is skipped and a server-error string is shown instead.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.SearchFriendRequest;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.view.RecordsView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListPresenter extends BaseRepository implements MessageView {
    RecordsView view;
    SearchFriendRequest repository;

    public UserListPresenter(RecordsView viewInterface,
                             SearchFriendRequest repository) {
        this.view = viewInterface;
        this.repository = repository;
    }

    @Override
    public void showMessage(String prefix) {
        // A new prefix always restarts at page 0. Later pages need loadUsersPage.
        loadUsersPage(prefix, 0);
    }

    public void loadUsersPage(String prefix, int page) {
        // 如果没有网络，提示用户错误
        if (!ChineseApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        // The callback receives raw JSON text, which is parsed here rather than by the converter.
        repository.searchFriend(prefix, page, new StringCallback() {
            @Override
            public void success(String json) {
                try {
                    // The total count and the "users" array are read separately from the same JSON
                    // string, so one response fills both arguments.
                    int totalNum = JsonFileWriter.getInt(json, "totalCount");
                    List<ChatUser> userList = (List<ChatUser>) GsonU.getListByKey(json, "users", new TypeToken<List<ChatUser>>() {
                    }.getType());
                    view.showRecords(totalNum, userList);
                } catch (Exception e) {
                    // If either read throws, the error goes to ErrorLogger and the view is not
                    // updated, so the previous list stays on screen.
                    ErrorLogger.reportError(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport failures go straight to the view. Nothing is logged here.
                view.showRetrofitError(error);
            }
        });
    }
}
