package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.database.model.UserInfo;

public interface ChangeNickNamePresenter {
    void changeNickname(String newNickname, UserInfo info);

    /**
     * Receives both the new and the old nickname, so implementations can compare them.
     */
    void trackNicknameChange(String newNickname, String oldNickname);
}
