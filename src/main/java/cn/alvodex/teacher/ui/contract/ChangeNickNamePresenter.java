package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.database.model.UserInfo;

public interface ChangeNickNamePresenter {
    /**
     * Receives both the old and the new nickname, so implementations can compare them.
     */
    void showNickname(String oldNickname, String nickname);

    void showUserInfo(String userId, UserInfo user);
}
