/*
 * Validates an old, new and confirmation password and, when every check passes and the device is
 * online, asks the server to change the password, logging a change_password event on success. The
 * checks form a chain that stops at the first failure and shows that failure's tip.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IChangePasswordView;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;

public class ChangePasswordPresenterImp extends BasePresenterImp implements ChangePasswordPresenter {

    IChangePasswordView viewInterface;
    PersonSettingInteractors personSettingInteractors;

    public ChangePasswordPresenterImp(IChangePasswordView viewInterface, PersonSettingInteractors personSettingInteractors) {
        this.viewInterface = viewInterface;
        this.personSettingInteractors = personSettingInteractors;
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param confirmPassword
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Calling trim() needs all three arguments non-null; whitespace-only input counts as
        // empty, though every later check uses the untrimmed strings.
        if (StringU.isEmpty(oldPassword.trim()) || StringU.isEmpty(newPassword.trim()) ||
                StringU.isEmpty(confirmPassword.trim())) {
            viewInterface.onTip(getString(R.string.password_not_null));
        } else {
            String errorCharOld = StringU.stripEmoji(oldPassword);
            String errorCharNew = StringU.stripEmoji(newPassword);
            String errorCharConfirm = StringU.stripEmoji(confirmPassword);
            // A non-empty stripEmoji result for any one of the three rejects them all with a
            // single tip.
            if (StringU.isNotEmpty(errorCharOld) || StringU.isNotEmpty(errorCharNew) || StringU.isNotEmpty(errorCharConfirm)) {
                viewInterface.onTip(getString(R.string.pwd_only_allow));
            } else {
                // Lengths 6 to 32 inclusive pass, so 5 or 33 characters are rejected; the old
                // password gets no length check.
                if (newPassword.length() < 6 || newPassword.length() > 32) {
                    viewInterface.onTip(getString(R.string.new_pwd_length_limit));
                } else {
                    // Reached only when the new password's length is valid, so this fires only
                    // when the confirmation's own length is out of range.
                    if (confirmPassword.length() < 6 || confirmPassword.length() > 32) {
                        viewInterface.onTip(getString(R.string.confim_pwd_length_limit));
                    } else {
                        // The match with the confirmation is checked before the comparison with
                        // the old password.
                        if (!StringU.equals(newPassword, confirmPassword)) {
                            viewInterface.onTip(getString(R.string.new_pwd_notmatch_confirm_pwd));
                        } else {
                            if (StringU.equals(newPassword, oldPassword)) {
                                viewInterface.onTip(getString(R.string.new_pwd_the_same_as_old));
                            } else {
                                if (!TeacherApplication.isRealNet()) {
                                    viewInterface.onTip(getString(R.string.server_error));
                                } else {
                                    viewInterface.showLoadingDialog(getString(R.string.modifying_pwd));
                                    personSettingInteractors.changePassword(oldPassword, newPassword, new StringCallback() {
                                        @Override
                                        public void failure(RetrofitError error) {
                                            viewInterface.hideLoadingDialog();
                                            viewInterface.interError(error);
                                        }

                                        @Override
                                        public void success(String result) {
                                            viewInterface.hideLoadingDialog();
                                            // A success callback can still carry an error: when
                                            // the body contains the error_en string, the value
                                            // under that key is shown as a tip, and neither the
                                            // event nor the success callback follows.
                                            if (StringU.contains(result, getString(R.string.error_en))) {
                                                viewInterface.onTip(JsonU.getString(result, getString(R.string.error_en)));
                                            } else {
                                                saveChangePasswordEvent();
                                                viewInterface.onChangePasswordSuccess(getString(R.string.success_modify));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 保留修改密码日志
     *
     */
    public void saveChangePasswordEvent() {
        // Logged only when openCountly() is true, and with no segmentation map.
        if (TeacherApplication.openCountly()) {
            saveNewLogEvent("track", "change_password", null);
        }
    }
}
