/*
 * Validates the sign-up form, optionally uploads a chosen avatar to OSS, then registers the
 * account through SignupService, reporting through DialogView. When an image is present,
 * registration continues later in AvatarUploadListener, which reads the form values back from
 * fields. A successful upload signs up with the object key. A failed upload shows an error and
 * signs up without an image. The signup response decides whether the view finishes or shows the
 * server's message.
 */
package cn.alvodex.teacher.ui.presenter;

import android.util.Log;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.SignupService;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.OssUploadBase;
import cn.alvodex.teacher.ui.view.DialogView;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class RegisterPresenter extends OssUploadBase implements cn.alvodex.teacher.ui.contract.RegisterPresenter {
    DialogView view;
    SignupService model;
    /**
     * Set only after validation passes, and read back by AvatarUploadListener when it calls signUp
     * after the upload.
     */
    String email;
    String nickname;
    String password;

    public RegisterPresenter(DialogView view, SignupService model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void submitRegistration(OSSUploadService.UploadBinder binder, String email, String nickname, String password, boolean hasImage) {
        // These stripped copies are used only as checks: a non-empty result rejects the nickname
        // or the password.
        String pwd = StringU.stripEmoji(password);
        String nk = StringU.stripEmoji(nickname);
        // The checks stop at the first failure: email format, email whitespace, email length over
        // 255; nickname whitespace, strip check, over 20; password whitespace, strip check, then
        // length outside 6 to 32. For example, a password of 5 characters and one of 33 both end
        // at pwd_lenth_max_limit.
        if (!RegexHelper.isEmail(email)) {
            view.showError(getStringRes(R.string.is_email));
        } else if (RegexHelper.hasWhitespace(email)) {
            view.showError(getStringRes(R.string.username_no_empty));
        } else if (email.length() > 255) {
            view.showError(getStringRes(R.string.email_lenth_max_limit));
        } else if (RegexHelper.hasWhitespace(nickname)) {
            view.showError(getStringRes(R.string.nickname_no_empty));
        } else if (StringU.isNotEmpty(nk)) {
            view.showError(getStringRes(R.string.nickname_not_allow));
        } else if (StringU.length(nickname) > 20) {
            view.showError(getStringRes(R.string.nikename_lenth_max_limit));
        } else if (RegexHelper.hasWhitespace(password)) {
            view.showError(getStringRes(R.string.pwd_no_empty));
        } else if (StringU.isNotEmpty(pwd)) {
            view.showError(getStringRes(R.string.pwd_only_allow));
        } else if (password.length() < 6 || password.length() > 32) {
            view.showError(getStringRes(R.string.pwd_lenth_max_limit));
        } else {
            this.email = email;
            this.nickname = nickname;
            this.password = password;
            if (hasImage) {
                // The temp user image is uploaded under a path built from "user" and the
                // register_en string. signUp then waits for the upload callback.
                String figurePath = buildFigurePath("user", getStringRes(R.string.register_en));
                binder.submitAvatar(figurePath, FilePaths.getTempUserImagePath());
            } else {
                // With no image, registration runs at once and passes a null image.
                signUp(email, nickname, password, null);
            }
        }
    }

    public void signUp(final String email, final String nickname, final String password, final String img) {
        // img is the OSS object key, or null when no image was uploaded. Without a network, only
        // an error is shown.
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
        } else {
            view.showMessage(getStringRes(R.string.registering));
            model.signup(email, nickname, password, img, new StringCallback() {

                @Override
                public void success(String response) {
                    view.dismissDialog();
                    try {
                        // Only status "success" sets "isSignup" in preferences and finishes. The
                        // third argument tells the view whether an image was sent. Any other
                        // status shows the server's "msg", or nothing when that is empty.
                        String value = JsonFileWriter.getString(response, "status");
                        if (StringU.equals(value, "success")) {
                            preferences.saveBoolean("isSignup", true);
                            if (StringU.isEmpty(img)) {
                                view.finishWithResult(value, nickname, false);
                            } else {
                                view.finishWithResult(value, nickname, true);
                            }
                        } else {
                            String str = JsonFileWriter.getString(response, "msg");
                            if (StringU.isNotEmpty(str)) {
                                view.showError(str);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions raised while handling the success response are reported to
                        // ErrorLogger and their message is shown.
                        ErrorLogger.reportError(e);
                        view.dismissDialog();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    view.dismissDialog();
                    // On a transport failure, the "message" field of the error body is shown.
                    String str = JsonFileWriter.getString(error.getBody(), "message");
                    view.showError(str);
                }
            });
        }
    }

    public class AvatarUploadListener implements OSSUploadService.ProgressCallback {

        @Override
        public void onProgress(final PutObjectRequest request, long currentSize, long totalSize) {
        }

        @Override
        public void onComplete(PutObjectRequest request, PutObjectResult result) {
            // The uploaded object's key becomes the image for signUp, together with the form
            // values stored earlier.
            view.dismissDialog();
            signUp(email, nickname, password, request.getObjectKey());
            Log.d("ETag", result.getETag());
            Log.d("RequestId", result.getRequestId());
            Log.d("PutObjectRequest", request.getObjectKey() + "  " + request.getBucketName() + "  " + request.getUploadFilePath());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // A failed image upload does not stop registration. After the error is shown, the
            // account is still created without an image.
            view.dismissDialog();
            view.showError(getStringRes(R.string.reg_img_upload_fail));
            signUp(email, nickname, password, null);
            if (clientException != null) {
                // 本地异常如网络异常等
                clientException.printStackTrace();
            }
            if (serviceException != null) {
                // 服务异常
                Log.e("ErrorCode", serviceException.getErrorCode());
                Log.e("RequestId", serviceException.getRequestId());
                Log.e("HostId", serviceException.getHostId());
                Log.e("RawMessage", serviceException.getRawMessage());
            }
        }
    }
}
