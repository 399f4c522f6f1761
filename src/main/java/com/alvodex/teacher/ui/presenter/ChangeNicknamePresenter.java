package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.database.model.TeacherInfo;

/**
 * 文件描述：修改昵称
 */
public interface ChangeNicknamePresenter {

    /**
     * 修改昵称
     * @param nickName 昵称
     * @param teacherInfo 教师信息
     */
    void changeNickname(String nickName, TeacherInfo teacherInfo);

    /**
     * 记录修改昵称的event
     * @param oldNickName 老昵称
     * @param newNickName 新昵称
     */
    void saveChangeNicknameEvent(String oldNickName, String newNickName);
}
