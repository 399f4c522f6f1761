/*
 * Searches for new friends by keyword through the FAQ interactor and passes the total count and
 * the parsed user list to the search view. The single-argument form starts at page 0. The paged
 * form first checks the network and, when offline, shows a tip without sending a request. Parse
 * errors are only printed, so the view gets no callback for a malformed response, and request
 * failures go to interError.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ISearchFriendView;
import com.alvodex.teacher.ui.presenter.SearchFriendPresenter;
import com.alvodex.teacher.utils.tools.JsonU;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchFriendPresenterImp extends BasePresenterImp implements SearchFriendPresenter {
    ISearchFriendView viewInterface;
    FaqInteractors faqInteractors;
    EMChatUserService emChatUserService;

    public SearchFriendPresenterImp(ISearchFriendView viewInterface, FaqInteractors faqInteractors, EMChatUserService emChatUserService) {
        this.viewInterface = viewInterface;
        this.faqInteractors = faqInteractors;
        this.emChatUserService = emChatUserService;
    }


    @Override
    public void searchFriend(String keyWord) {
        // Page 0 is the first page.
        searchFriend(keyWord, 0);
    }

    @Override
    public void searchFriend(String keyWord, int currentPage) {
        // When offline, only a tip is shown and no request is made.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }

        faqInteractors.searchNewFriend(keyWord, currentPage, new StringCallback() {
            @Override
            public void success(String json) {
                try {
                    // count comes from the response's totalCount field, independent of how many
                    // users this page contains.
                    int count = JsonU.getInt(json, "totalCount");
                    // The users array is parsed into EMChatUser objects using a TypeToken so Gson
                    // keeps the generic list type.
                    List<EMChatUser> users = GsonU.getListByKey(json, "users",
                            new TypeToken<List<EMChatUser>>() {
                            }.getType());
                    viewInterface.onSearchFriend(count,users);
                } catch (Exception e) {
                    // Exceptions are only printed, so the view is not told about a parse failure.
                    BaseException.print(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.interError(error);
            }
        });
    }
}
