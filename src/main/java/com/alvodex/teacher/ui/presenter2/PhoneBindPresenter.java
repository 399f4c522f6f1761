/*
 * Drives phone binding through three server calls: sending a verification code, checking it, and
 * binding the number. Each call reports to the view through its own success and failure callbacks.
 * Each failure prefers the "message" field of the error body and falls back to a fixed string
 * resource when the body is absent or the field is empty. Strings come from the context inherited
 * from BaseRepository.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.VerificationRequest;
import com.alvodex.teacher.ui.presenter.MessageDialogView;
import com.alvodex.teacher.ui.view.StatusView;

public class PhoneBindPresenter extends BaseRepository implements MessageDialogView{

    StatusView view;
    VerificationRequest repository;

    public PhoneBindPresenter(StatusView view, VerificationRequest repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void requestCode(String mobilePhoneNumber) {
        repository.getVerificationCode(mobilePhoneNumber, new StringCallback() {
            @Override
            public void success(String s) {
                Logger.logTagged("======response",s);
                boolean success = JsonFileWriter.getBoolean(s, "success");
                if (success){
                    view.onSendCodeSuccess();
                }else{
                    view.onSendCodeFailure(context.getString(R.string.get_code_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Example: a body whose message is "too frequent" shows that text, while an empty
                // message or no body shows get_code_error.
                if(error.getBody() != null) {
                    String errorMessage = JsonFileWriter.getString(error.getBody().toString(), "message");
                    if (StringU.isEmpty(errorMessage)){
                        errorMessage = context.getString(R.string.get_code_error);
                    }
                    view.onSendCodeFailure(errorMessage);
                }else {
                    view.onSendCodeFailure(context.getString(R.string.get_code_error));
                }
            }
        });
    }

    @Override
    public void verifyPhone(String mobilePhoneNumber, String code) {
        repository.checkVerificationCode(mobilePhoneNumber, code, new StringCallback() {
            @Override
            public void success(String s) {
                Logger.logTagged("======response",s);
                String status = JsonFileWriter.getString(s, "status");
                // Only the exact status "valid" counts as a match. Any other value shows the bind
                // error through onVerifyCodeFailure.
                if (status.equals("valid")){
                    view.onVerifyCodeSuccess();
                }else{
                    view.onVerifyCodeFailure(context.getString(R.string.bind_phone_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same fallback as requestCode, but with the bind-phone error string.
                if(error.getBody() != null) {
                    String errorMessage = JsonFileWriter.getString(error.getBody().toString(), "message");
                    if (StringU.isEmpty(errorMessage)){
                        errorMessage = context.getString(R.string.bind_phone_error);
                    }
                    view.onVerifyCodeFailure(errorMessage);
                }else {
                    view.onVerifyCodeFailure(context.getString(R.string.bind_phone_error));
                }
            }
        });
    }

    @Override
    public void bindPhone(String mobilePhoneNumber, String code) {
        // Success ignores the response body. Failures go to onBindPhoneFailure, unlike the two earlier
        // steps.
        repository.bindPhone(mobilePhoneNumber, code, new StringCallback() {
            @Override
            public void success(String s) {
                view.onBindPhoneSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                if(error.getBody() != null) {
                    // Only this failure path logs the error body before reading its message.
                    Logger.logTagged("======response",error.getBody().toString());
                    String errorMessage = JsonFileWriter.getString(error.getBody().toString(), "message");
                    if (StringU.isEmpty(errorMessage)){
                        errorMessage = context.getString(R.string.bind_phone_error);
                    }
                    view.onBindPhoneFailure(errorMessage);
                }else {
                    view.onBindPhoneFailure(context.getString(R.string.bind_phone_error));
                }
            }
        });
    }
}
