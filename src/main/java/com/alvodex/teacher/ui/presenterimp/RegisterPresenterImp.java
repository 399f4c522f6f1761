/*
 * Validates registration input, optionally uploads an avatar image to OSS, then submits the
 * registration through the user interactor and reports the outcome to the registration view. The
 * four-argument regist checks email, nickname and password in a fixed order and stops at the first
 * failure with a tip. When every check passes, it stores the three values in fields. With an
 * avatar, the base class's upload path is started, and the uploadInBackground override reads those
 * fields and calls the overload with the uploaded URL, or with null if the upload fails. Without
 * an avatar, it calls that overload directly.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.commons.OssPresenterImp;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.alvodex.teacher.util.RegexHelper;
import cn.selvonia.commons.tools.StringU;

/**
 * 注册处理的业务逻辑类
 */
public class RegisterPresenterImp extends OssPresenterImp implements RegisterPresenter {

    UserInteractor interactor;
    IRegistView viewInterface;
    /**
     * Set only after validation passes, so uploadInBackground depends on a successful validating
     * regist call having stored them first.
     */
    String username, nickname, password;

    public RegisterPresenterImp(IRegistView viewInterface, UserInteractor userInteractors) {
        this.viewInterface = viewInterface;
        this.interactor = userInteractors;
    }

    /**
     * 注册用户
     */
    @Override
    public void regist(String username, String nickname, String password, boolean hasAvatar) {
        // Any non-empty result from stripEmoji is treated as disallowed characters below,
        // rejecting the nickname or password.
        String errorCharPwd = StringU.stripEmoji(password);
        String errorCharNikename = StringU.stripEmoji(nickname);
        // Only the first failing check shows a tip, and nothing is sent. For example, a
        // 40-character password containing a space gets the whitespace tip, not the length tip.
        if (!RegexHelper.isEmail(username)) {
            viewInterface.onTip(getString(R.string.is_email));
        } else if (RegexHelper.hasWhitespace(username)) {
            viewInterface.onTip(getString(R.string.username_no_empty));
        } else if (username.length() > 255) {
            viewInterface.onTip(getString(R.string.email_lenth_max_limit));
        } else if (RegexHelper.hasWhitespace(nickname)) {
            viewInterface.onTip(getString(R.string.nickname_no_empty));
        } else if (StringU.isNotEmpty(errorCharNikename)) {
            viewInterface.onTip(getString(R.string.nickname_not_allow));
        } else if (StringU.length(nickname) > 20) {
            viewInterface.onTip(getString(R.string.nikename_lenth_max_limit));
        } else if (RegexHelper.hasWhitespace(password)) {
            viewInterface.onTip(getString(R.string.pwd_no_empty));
        } else if (StringU.isNotEmpty(errorCharPwd)) {
            viewInterface.onTip(getString(R.string.pwd_only_allow));
        } else if (password.length() < 6 || password.length() > 32) {
            viewInterface.onTip(getString(R.string.pwd_lenth_max_limit));
        } else {
            this.username = username;
            this.nickname = nickname;
            this.password = password;
            if (hasAvatar) {
                // The object key is built from "user" and a localized string, and the file at the
                // user image path is uploaded under it.
                String key = makeAvatarDirectory("user", getString(R.string.register_en));
                sendImageFileToOss(key, FilePathU.getUserImgFilePath());
            } else {
                regist(username, nickname, password, null);
            }
        }
    }

    /**
     * A null or empty figureUrl means no avatar. The success callback passes the view a flag that
     * is true only when figureUrl is non-empty.
     */
    public void regist(final String username, final String nickname, String password, final String figureUrl) {
        // When offline, shows a tip and returns before any loading dialog is shown.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.registering));
        interactor.userRegister(username, nickname, password, figureUrl, new StringCallback() {

            @Override
            public void success(String json) {
                viewInterface.hideLoadingDialog();
                try {
                    String status = JsonU.getString(json, "status");
                    if (StringU.equals(status, "success")) {
                        // The isSignup flag is saved only on a "success" status.
                        preferenceU.saveBoolean("isSignup", true);
                        if (StringU.isEmpty(figureUrl)) {
                            viewInterface.registSuccess(status, nickname, false);
                        } else {
                            viewInterface.registSuccess(status, nickname, true);
                        }
                    } else {
                        // Any other status shows the server's msg, and only when it is non-empty,
                        // so a missing msg leaves the user with no tip.
                        String msg = JsonU.getString(json, "msg");
                        if (StringU.isNotEmpty(msg))
                            viewInterface.onTip(msg);

                    }
                } catch (Exception e) {
                    BaseException.print(e);
                    viewInterface.hideLoadingDialog();
                    viewInterface.onTip(e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                // On failure, the tip text is the "message" field read from the error body.
                String message = JsonU.getString(error.getBody(), "message");
                viewInterface.onTip(message);
            }

        });
    }

    /**
     * 后台上传文件回调
     */
    @Override
    public void uploadInBackground(OSSFile ossFile) {
        // Same offline guard as registration: tip and return, with no upload started.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.registering));
        ossFile.uploadInBackground(new SaveCallback() {

            @Override
            public void onSuccess(String url) {
                viewInterface.hideLoadingDialog();
                // Hides this dialog because regist immediately shows its own registering dialog.
                regist(username, nickname, password, url);
            }

            // Upload progress is ignored.
            @Override
            public void onProgress(String key, int byteCount, int totalSize) {

            }

            @Override
            public void onFailure(String key, OSSException ossException) {
                viewInterface.hideLoadingDialog();
                viewInterface.onTip(getString(R.string.reg_img_upload_fail));
                // A failed upload still registers the user, without an avatar, after the failure
                // tip.
                regist(username, nickname, password, null);
            }
        });
    }
}
