/*
 * Uploads a certification image to OSS storage and then registers it with the authentication
 * service, along with a school name and book ID. sendAuthenticationImage validates the school name
 * and connectivity, stores school and bookID in fields and starts the upload through the base
 * class's sendImageFileToOss. uploadInBackground runs the OSS upload, and on success it calls
 * sendImageFile, which reads those stored fields to submit the request. A second call made before
 * the first finishes overwrites the fields. saveLogEvent is separate: it records a tracking event
 * and posts an UpdateProfile event.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.event.UpdateProfile;
import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.ui.commons.BaseOssPresenterImp;
import com.alvodex.teacher.ui.features.IAuthenticationInfoView;
import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationInfoPresenterImp extends BaseOssPresenterImp implements AuthenticationInfoPresenter {
    private IAuthenticationInfoView viewInterface;
    private AuthenticationInteractors interactors;
    /**
     * Set by sendAuthenticationImage and read later by the asynchronous sendImageFile step, so
     * each new call replaces the values for any upload still in flight.
     */
    private long bookID;
    private String school;

    public AuthenticationInfoPresenterImp(IAuthenticationInfoView viewInterface, AuthenticationInteractors interactors) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
    }

    @Override
    public void sendAuthenticationImage(String path, String schoolName, long bookID) {

        if (StringU.isEmpty(schoolName)) {
            viewInterface.onTip(getString(R.string.school_name_not_null));
            return;
        }
        if (StringU.length(schoolName) > 200) {
            viewInterface.onTip(getString(R.string.schoolname_lenth_max_limit));
            return;
        }
        String str = StringU.stripEmoji(schoolName);
        if (StringU.isNotEmpty(str)){
            viewInterface.onTip(getString(R.string.schoolname_not_allow));
            return;
        }
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.upload_image));
        // Stored only after every check above passes, so a rejected call leaves the previous
        // values untouched.
        this.school = schoolName;
        this.bookID = bookID;
        // A null policy means no upload can start, so the dialog opened just above is closed here
        // before the failure tip.
        OssPolicy mOssPolicy = getOssPolicy();
        if (mOssPolicy == null) {
            viewInterface.hideLoadingDialog();
            viewInterface.onTip(getString(R.string.upload_failure));
            return;
        }
        // The object name is built under an "auth" directory keyed by the current user ID.
        String fileName = makeAvatarDirectory("auth", String.valueOf(TeacherApplication.userID()));
        sendImageFileToOss(mOssPolicy, fileName, path);
    }

    @Override
    public void uploadInBackground(OSSFile file, String mOssPreview) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        // Progress callbacks are ignored. On failure the dialog closes and a generic
        // upload-failure tip is shown, and on success the returned string goes on to the
        // registration step.
        file.uploadInBackground(new SaveCallback() {
            @Override
            public void onSuccess(String s) {
                // The string from onSuccess is what gets registered with the server as the file
                // name.
                sendImageFile(s);
            }

            @Override
            public void onProgress(String s, int i, int i1) {}

            @Override
            public void onFailure(String s, OSSException e) {
                viewInterface.hideLoadingDialog();
                viewInterface.onTip(getString(R.string.upload_failure));
            }
        });
    }

    /**
     * Second stage after a successful upload: submits the uploaded file name with the stored
     * school, the current user ID and the stored bookID. The loading dialog opened before the
     * upload stays visible until this callback closes it.
     */
    private void sendImageFile(String fileName) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        interactors.sendAuthenticationImage(fileName, school, TeacherApplication.userID(), bookID,
                new StringCallback() {
                    @Override
                    public void success(String s) {
                        // The school reported to the view comes from the field and not from the
                        // response, paired with the response's "msg" value.
                        viewInterface.onSendAuthenticationImage(school, JsonU.getString(s, "msg"));
                        viewInterface.hideLoadingDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        viewInterface.hideLoadingDialog();
                        viewInterface.interError(error);
                    }
                });
    }

    @Override
    public void saveLogEvent(String school) {
        if (TeacherApplication.openCountly()) {
            Map<String, Object> pro = new HashMap<>();
            pro.put("school", school);
            saveNewLogEvent("track", "request_certification", pro);
            UpdateProfile event = new UpdateProfile();
            event.setPropertiesMap(pro);
            OttoManager.getInstance().post(event);
        }
    }
}
