/*
 * Validates a new nickname, sends it to the server and, on success, writes it into the given
 * cached user and saves that user. It also records an analytics event for nickname changes. All
 * validation runs before the network check, so a rejected name never reaches the service.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.UserNicknameService;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;
import cn.alvodex.teacher.ui.view.NoticeView;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import java.util.HashMap;
import java.util.Map;

public class NicknamePresenter extends BaseRepository implements ChangeNickNamePresenter {
    NoticeView view;
    UserNicknameService model;

    public NicknamePresenter(NoticeView view, UserNicknameService model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void changeNickname(final String newNickname, final UserInfo info) {
        // The checks run in order and stop at the first failure: empty, a non-empty result from
        // StringU.stripEmoji, a StringU.length over 20, then no network. For example, a 21-long
        // name that passes the first two checks stops at the length error and no request is sent.
        if (StringU.isEmpty(newNickname)) {
            view.showError(getStringRes(R.string.nickname_not_null));
        } else if (StringU.isNotEmpty(StringU.stripEmoji(newNickname))) {
            view.showError(getStringRes(R.string.nickname_not_allow));
        } else if (StringU.length(newNickname) > 20) {
            view.showError(getStringRes(R.string.nikename_lenth_max_limit));
        } else if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
        } else {
            view.showMessage(getStringRes(R.string.modifying_nickname));
            model.changeNickname(newNickname, new StringCallback() {
                @Override
                public void success(String response) {
                    // A null info still reports success to the view; only the local cache update
                    // and save are skipped.
                    if (info != null) {
                        info.setNickname(newNickname);
                        UserHelper.saveCurrentUser(info);
                    }
                    view.dismissDialog();
                    view.onNicknameSaved(getStringRes(R.string.success_modify));
                }

                @Override
                public void failure(RetrofitError error) {
                    view.dismissDialog();
                    view.showRetrofitError(error);
                }
            });
        }
    }

    /**
     * Returns at once when logging is disabled. Otherwise it sends a "track"/"change_nickname"
     * event with the new and old names.
     */
    @Override
    public void trackNicknameChange(String newNickname, String oldNickname) {
        if (!CustomApplication.getInstance().isLoggingEnabled())
            return;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("nickname", newNickname);
        parameters.put("old_nickname", oldNickname);
        logCountlyEvent("track", "change_nickname", parameters);
    }

}
