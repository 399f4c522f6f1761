/*
 * Declares one password change from old, new and confirmation values; PasswordPresenter implements
 * it.
 */
package cn.alvodex.teacher.ui.contract;

public interface PasswordView {
    void changePassword(String oldPassword, String newPassword, String newConfirmPassword);
}
