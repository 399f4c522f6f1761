/*
 * Validates a school name, uploads a certificate image through an upload service binder, then
 * sends the uploaded object key with the school name and certificate id to the authentication
 * endpoint. The flow spans several calls: uploadSchoolCertificate stores schoolName and
 * certificateId in fields and starts the upload, and OssUploadListener.onComplete then calls
 * submitCertification, which reads those fields. So uploadSchoolCertificate has to run before an
 * upload completes, and a second call in between overwrites what the first upload submits.
 * checkAuthentication separately fetches the current status, and trackSchoolRequest logs an event
 * and posts a profile update on the bus.
 */
package com.alvodex.teacher.ui.presenter2;

import android.util.Log;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.event.UpdateProfile;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StringArrays;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.AuthenticationRequest;
import com.alvodex.teacher.ui.presenter.ActionView;
import com.alvodex.teacher.ui.view.PairView;

import java.util.HashMap;
import java.util.Map;

public class CertificationPresenter extends CourseResourceBase implements ActionView {

    PairView view;
    AuthenticationRequest repository;

    public CertificationPresenter(final PairView view) {
        this.view = view;
        repository = new AuthenticationRequest();
    }

    private long certificateId;
    private String schoolName;

    /**
     * The checks run in a fixed order and each one returns after a single error message: empty
     * name, a name longer than 200 by StringArrays.length, the emoji check, then connectivity. The
     * progress message is shown only after all of them pass.
     */
    public void uploadSchoolCertificate(OSSUploadService.UploadBinder binder, String path, String schoolName, long certId) {
        if (StringArrays.isEmpty(schoolName)) {
            view.showError(getStringRes(R.string.school_name_not_null));
            return;
        }
        if (StringArrays.length(schoolName) > 200) {
            view.showError(getStringRes(R.string.schoolname_lenth_max_limit));
            return;
        }
        if (StringArrays.isNotEmpty(StringArrays.stripEmoji(schoolName))) {
            view.showError(getStringRes(R.string.schoolname_not_allow));
            return;
        }
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        view.showMessage(getStringRes(R.string.upload_image));
        // Stored before the upload because submitCertification, reached from upload completion, sends
        // them; they stay set even if the policy check below fails.
        this.schoolName = schoolName;
        this.certificateId = certId;
        // A null policy stops the call before any upload starts and closes the progress dialog
        // opened above. Apart from this null check, the policy is not used here.
        OssPolicy policy = getOssPolicy();
        if (policy == null) {
            view.dismissDialog();
            view.showError(getStringRes(R.string.upload_failure));
            return;
        }
        // The object key is built from an "auth" prefix and the current user id, and the binder
        // starts the upload with that key and the local file path.
        String extPath = buildFigurePath("auth", String.valueOf(CustomApplication.getUserId()));
        binder.submitAvatar(extPath, path);
    }

    /**
     * Sends the uploaded path together with the schoolName and certificateId left by
     * uploadSchoolCertificate. On success it closes the dialog opened there and gives the view the
     * school name and the response's "msg" field.
     */
    public void submitCertification(final String path) {
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        Logger.info(path);
        repository.getAuthenticationWithIds(path, schoolName, CustomApplication.getUserId(), certificateId, new StringCallback() {
            @Override
            public void success(String s) {
                Logger.info(s);
                view.dismissDialog();
                view.showPair(schoolName, JsonFileWriter.getString(s, "msg"));
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.info(error);
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });
    }

    /**
     * Does nothing unless logging is enabled. The one-entry map {"school": name} is logged as a
     * "track"/"request_certification" event and is also set as the properties of an UpdateProfile
     * posted on the bus.
     */
    public void trackSchoolRequest(String schoolName) {
        if (!CustomApplication.isLoggingEnabled()) return;
        String action = "track";
        String key = "request_certification";
        Map<String, Object> segment = new HashMap<>();
        segment.put("school", schoolName);
        logCountlyEvent(action, key, segment);

        UpdateProfile post = new UpdateProfile();
        post.setPropertiesMap(segment);
        BusHelper.getBus().post(post);
    }


    /**
     * An inner, non-static class, so its callbacks can reach the presenter's view and
     * submitCertification. onProgress leaves progress unreported.
     */
    public class OssUploadListener implements OSSUploadService.ProgressCallback {

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        }

        @Override
        public void onComplete(PutObjectRequest request, PutObjectResult result) {
            // The object key of the finished upload becomes the path that submitCertification
            // sends. The log lines after it only record the upload's identifiers.
            submitCertification(request.getObjectKey());
            Log.d("ETag", result.getETag());
            Log.d("RequestId", result.getRequestId());
            Log.d("PutObjectRequest",
                    request.getObjectKey() + "  " + request.getBucketName() + "  " + request.getUploadFilePath());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            view.dismissDialog();
            view.showError(getStringRes(R.string.upload_failure));
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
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

    @Override
    public void checkAuthentication() {
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        view.showMessage(getStringRes(R.string.checking));
        repository.getAuthentication(new StringCallback() {
            @Override
            public void success(String s) {
                view.showPairInfo(JsonFileWriter.getString(s, "status"), JsonFileWriter.getString(s, "msg"));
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
