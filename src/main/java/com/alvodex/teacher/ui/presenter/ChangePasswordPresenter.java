package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：修改密码
 */
public interface ChangePasswordPresenter {

    /**
     * 修改密码
     * @param originPassword 原始密码
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     */
    void changePassword(String originPassword, String newPassword, String confirmPassword);
}
