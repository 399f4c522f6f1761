/*
 * Runs the profile screen's account actions: avatar upload and update, a subject verification
 * status check, deregistration, and an analytics event for avatar changes. An avatar change has
 * two stages. uploadAvatar hands the local file and a target path to the OSS upload binder. When
 * the upload finishes, AvatarUploadListener.onComplete passes the object key to changeAvatar,
 * which stores the returned figure URL on the cached current user. Upload failures reach the view
 * through AvatarMessageHandler, and each network call reports its outcome to ScanView.
 */
package cn.alvodex.teacher.ui.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.UserProfileService;
import cn.alvodex.teacher.database.helper.LoginRecordManager;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.event.LogoutInfo;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.alvodex.teacher.ui.contract.AvatarView;
import cn.alvodex.teacher.ui.view.ScanView;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

public class AvatarPresenter extends CourseResourceBase implements AvatarView {
    ScanView view;
    UserProfileService model;
    /**
     * Built together with the presenter, so the no-argument Handler binds to the Looper of the
     * thread that constructs this object, and messages posted from onFailure are handled on that
     * thread.
     */
    private AvatarMessageHandler messageHandler = new AvatarMessageHandler();

    public AvatarPresenter(ScanView view, UserProfileService model) {
        this.view = view;
        this.model = model;
    }

    /**
     * With no network, only an error is shown and nothing is submitted. Otherwise the target path
     * is built from "user" and the logged-in user id, and the local file at url is submitted
     * through the binder.
     */
    public void uploadAvatar(OSSUploadService.UploadBinder binder, String url) {
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
        } else {
            view.showMessage(getStringRes(R.string.upload_image));
            String filePath = buildFigurePath("user", String.valueOf(CustomApplication.getUserId()));
            // Without an OSS policy, the loading message opened above is closed and the upload
            // is not started.
            if (getOssPolicy() == null) {
                view.dismissDialog();
                view.showError(getStringRes(R.string.upload_failure));
            } else {
                binder.submitAvatar(filePath, url);
            }
        }
    }

    /**
     * This is the second stage of an avatar change, and img is the OSS object key of the finished
     * upload. The dialog is dismissed on every path, including the no-network branch.
     */
    private void changeAvatar(String img) {
        if (!CustomApplication.checkNetwork()) {
            view.dismissDialog();
            view.showError(getStringRes(R.string.server_error));
        } else {
            model.changeAvatar(img, new StringCallback() {

                @Override
                public void success(String response) {
                    // The server returns the avatar's URL as "figure_url". It is written into the
                    // cached current user before the view is told, so later reads of that user see
                    // the new avatar. This step is skipped when no user is cached.
                    String url = JsonFileWriter.getString(response, "figure_url");
                    UserInfo userInfo = UserHelper.getCurrentUser();
                    if (userInfo != null) {
                        userInfo.setFigure_url(url);
                        UserHelper.saveCurrentUser(userInfo);
                    }
                    view.dismissDialog();
                    view.onAvatarUploaded(getStringRes(R.string.success_modify_avatar), url);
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
     * Returns at once when the app's logging switch is off. Otherwise it sends a
     * "track"/"change_avatar" event carrying the new and old avatar values.
     */
    public void trackAvatarChange(String newAvatar, String oldAvatar) {
        if (!CustomApplication.getInstance().isLoggingEnabled())
            return;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("avatar", newAvatar);
        parameters.put("old_avatar", oldAvatar);
        logCountlyEvent("track", "change_avatar", parameters);
    }

    /**
     * 发送请求 获取认证学科的状态
     * 状态 VERIFY_WAIT 和 VERIFY_PASS 不可以修改
     */
    public void checkAuthentication() {
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
        } else {
            // The loading text is shown through showErrorRes and closed in both callback branches.
            view.showErrorRes(R.string.loading);
            model.getAuthentication(new StringCallback() {
                @Override
                public void success(String response) {
                    String str = JsonFileWriter.getString(response, "status");
                    // Either of the two statuses shows the server's "msg" text as a toast. Any
                    // other status value opens the notice instead.
                    if (StringU.equals(str, "VERIFY_WAIT") || StringU.equals(str, "VERIFY_PASS")) {
                        String msg=JsonFileWriter.getString(response,"msg");
                        view.showToast(msg);
                    } else {
                        view.showNotice();
                    }
                    view.dismissDialog();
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
     * Only a successful server call deletes every local login record and posts a LogoutInfo with
     * an empty string on the bus. On failure, the error and a contact-support message are shown
     * and local data is left untouched.
     */
    public void logout() {
        model.writeOff(new StringCallback() {
            @Override
            public void success(String response) {
                view.showError("注销成功");
                LoginRecordManager.getInstance().deleteAll();
                BusHelper.getBus().post(new LogoutInfo(""));
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                view.showError("注销失败，请联系客服");
            }
        });
    }

    /**
     * Callback for avatar uploads. Progress is ignored, completion starts changeAvatar, and a
     * failure shows change_avatar_error.
     */
    public class AvatarUploadListener implements OSSUploadService.ProgressCallback {

        @Override
        public void onProgress(final PutObjectRequest request, long currentSize, long totalSize) {
        }

        @Override
        public void onComplete(PutObjectRequest request, PutObjectResult result) {
            // changeAvatar sends the uploaded object's key to the server, not a full URL.
            changeAvatar(request.getObjectKey());
            Log.d("ETag", result.getETag());
            Log.d("RequestId", result.getRequestId());
            Log.d("PutObjectRequest", request.getObjectKey() + "  " + request.getBucketName() + "  " + request.getUploadFilePath());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            view.dismissDialog();
            // The error text is posted through messageHandler instead of going straight to the
            // view, so showError runs on the handler's thread. dismissDialog above is still called
            // directly.
            Message message = messageHandler.obtainMessage();
            String result = getStringRes(R.string.change_avatar_error);
            message.obj = result;
            message.sendToTarget();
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

    /**
     * Shows the message object's text as an error. Within this class, only onFailure posts to it.
     */
    class AvatarMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is set to a String in onFailure.
            view.showError(msg.obj.toString());
        }
    }

}
