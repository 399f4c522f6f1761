/*
 * Fetches the teacher's contact list from the server and replaces the locally stored chat users
 * with it, giving each user a sort letter first. Before any request it checks that the server is
 * available, then shows a progress message. On success it deletes all stored users, tags and saves
 * the new ones, closes the dialog, posts `FlagHolder(true)` on the event bus and calls
 * `view.onAction()`. On failure it closes the dialog, posts `FlagHolder(false)` and shows the
 * error.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.event.FlagHolder;
import com.alvodex.teacher.tools.ContactUtil;
import com.alvodex.teacher.tools.PinyinConverter;
import com.alvodex.teacher.ui.presenter.LoadingView;
import com.alvodex.teacher.ui.view.ActionView;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.ui.commons.BaseRepository;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends BaseRepository implements LoadingView {

    /**
     * Receives the progress message, errors, dialog dismissal and the final `onAction` callback.
     */
    ActionView view;

    private ContactRequest request;
    private ChatUserRepository repository;

    public ContactPresenter(ActionView view, ContactRequest request, ChatUserRepository repository) {
        this.view = view;
        ContactPresenter.this.request = request;
        this.repository = repository;
    }

    @Override
    public void loadContacts() {
        // When the server is unavailable the view gets the `server_error` string and no request is
        // sent, so neither bus event is posted.
        if (!ChineseApplication.isServerAvailable()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        // This progress message stays open until one of the two callbacks calls `dismissDialog`.
        view.showMessage(getStringRes(R.string.get_friend_list));
        request.getContact(new GsonCallback<List<ChatUser>>() {
            @Override
            public void success(List<ChatUser> jsonArrays) {
                onContactsLoaded(jsonArrays);
            }

            public void onContactsLoaded(List<ChatUser> jsonArrays) {
                // Stored users are deleted before the response is checked, so a null or empty
                // response leaves the store empty and `saveAll` receives an empty list.
                repository.deleteAll();
                List<ChatUser> list = new ArrayList<>();
                if (ListU.notEmpty(jsonArrays)) {
                    for (ChatUser object : jsonArrays) {
                        String pinyin;
                        // Users whose type equals "TEACHER" use the `my_teacher` string as their
                        // sort key, so they group under that label instead of under a letter.
                        if (StringU.equals(object.getUser_type(), "TEACHER")) {
                            pinyin = getStringRes(R.string.my_teacher);
                        } else {
                            // A blank display name is replaced by "#" before conversion. The first
                            // character of the result is upper-cased and kept only if it is one
                            // letter A–Z; otherwise the key becomes "#". For example, "z" becomes
                            // "Z", and "3" becomes "#".
                            pinyin = PinyinConverter.getInstance()
                                    .toPinyin(StringU.isEmpty(ContactUtil.getDisplayName(object)) ? "#" : ContactUtil.getDisplayName(object)).substring(0, 1).toUpperCase();
                            // 正则表达式，判断首字母是否是英文字母
                            if (pinyin.matches("[A-Z]")) {
                                pinyin = pinyin.toUpperCase();
                            } else {
                                pinyin = "#";
                            }
                        }
                        // The computed key is written onto the same user object that is then
                        // saved.
                        object.setSort_letters(pinyin);
                        list.add(object);
                    }
                }
                // All users are saved in one call after the loop.
                repository.saveAll(list);
                view.dismissDialog();
                // The bus event is posted after the dialog closes and before `onAction`. Listeners
                // read true on success and false on failure.
                BusHelper.getBus().post(new FlagHolder(true));
                view.onAction();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The stored users are left unchanged on failure, because `deleteAll` only runs in
                // the success path.
                view.dismissDialog();
                BusHelper.getBus().post(new FlagHolder(false));
                view.showRetrofitError(retrofitError);
            }
        });
    }
}
