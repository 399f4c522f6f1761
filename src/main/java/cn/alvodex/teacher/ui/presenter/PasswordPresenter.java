/*
 * Checks a password change locally and only then sends it to PasswordService. The checks run in a
 * fixed order, and the first one that fails shows one error and stops: empty after trimming, the
 * stripEmoji result, the new password's length, the confirmation match, same as the old password,
 * and network. When a reply arrives, a non-empty error field is shown; otherwise the change is
 * tracked and the view is told it succeeded.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.remote.PasswordService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.PasswordView;
import cn.alvodex.teacher.ui.view.MessageView;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

public class PasswordPresenter extends BaseRepository implements PasswordView {
    MessageView view;
    PasswordService passwordService;

    public PasswordPresenter(MessageView view, PasswordService passwordService) {
        this.view = view;
        this.passwordService = passwordService;
    }

    @Override
    public void changePassword(final String oldPassword, final String newPassword, String newConfirmPassword) {
        // trim() is called on each argument, so a null argument throws NullPointerException before
        // any message is shown.
        if (StringU.isEmpty(oldPassword.trim()) || StringU.isEmpty(newPassword.trim()) || StringU.isEmpty(newConfirmPassword.trim())) {
            view.showError(getStringRes(ResourceIds.StringRes.password_not_null));
            return;
        }
        String oldPwdStrip = StringU.stripEmoji(oldPassword);
        String newPwdStrip = StringU.stripEmoji(newPassword);
        String newConfirmPwdStrip = StringU.stripEmoji(newConfirmPassword);
        // The request is rejected when StringU.stripEmoji returns a non-empty string for any of
        // the three inputs.
        if (StringU.isNotEmpty(oldPwdStrip) || StringU.isNotEmpty(newPwdStrip) || StringU.isNotEmpty(newConfirmPwdStrip)) {
            view.showError(getStringRes(ResourceIds.StringRes.pwd_only_allow));
            return;
        }
        // The length is taken on the untrimmed newPassword and must be 6 to 32 inclusive: a length
        // of 5 is rejected, 6 and 32 pass, and 33 is rejected.
        if (newPassword.length() < 6 || newPassword.length() > 32) {
            view.showError(getStringRes(ResourceIds.StringRes.new_pwd_length_limit));
            return;
        }
        // This runs before the same-as-old check, so a mismatched confirmation is reported first.
        if (!StringU.equals(newPassword, newConfirmPassword)) {
            view.showError(getStringRes(ResourceIds.StringRes.new_pwd_notmatch_confirm_pwd));
            return;
        }
        if (StringU.equals(newPassword, oldPassword)) {
            view.showError(getStringRes(ResourceIds.StringRes.new_pwd_the_same_as_old));
            return;
        }
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(ResourceIds.StringRes.server_error));
            return;
        }
        view.showMessage(getStringRes(ResourceIds.StringRes.modifying_pwd));
        // The original old and new passwords are sent, not the stripped copies.
        passwordService.changePassword(oldPassword, newPassword, new StringCallback() {
            @Override
            public void success(String s) {
                onResultReceived(s);
            }
            public void onResultReceived(String result) {
                view.dismissDialog();
                // A successful call can still carry an error. A non-empty error value read from
                // the response is shown as it is, and no success is reported.
                String error = JsonFileWriter.getString(result, "error");
                if (!StringU.isEmpty(error)) {
                    view.showError(error);
                    return;
                }
                trackPasswordChange();
                view.onChangeSucceeded(getStringRes(ResourceIds.StringRes.success_modify));
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });
    }

    public void trackPasswordChange() {//修改密码点
        // Returns early unless logging is enabled; otherwise it records a change_password event
        // with no segmentation.
        if (!CustomApplication.getInstance().isLoggingEnabled()) {
            return;
        }
        logCountlyEvent("track", "change_password", null);
    }
}
