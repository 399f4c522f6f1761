/*
 * Drives the phone-binding flow: requesting a verification code, checking it and binding the phone
 * number. Each method forwards to the interactor and maps the result onto one success and one
 * error callback of the view. On failure, the error message is the "message" field of the error
 * body when present and non-empty, otherwise a localized default string. None of these methods
 * checks connectivity or shows a loading dialog.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.interactors.BindPhoneInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IBindPhoneView;
import com.alvodex.teacher.ui.presenter.BindPhonePresenter;
import com.alvodex.teacher.utils.tools.JsonU;

public class BindPhonePresenterImpl extends BasePresenterImp implements BindPhonePresenter {

    private final IBindPhoneView viewInterface;
    private final BindPhoneInteractors interactors;

    public BindPhonePresenterImpl(IBindPhoneView view, BindPhoneInteractors service) {
        viewInterface = view;
        interactors = service;
    }

    @Override
    public void getVerficationCode(String phoneNum) {
        // A successful HTTP call is not enough on its own: the response's "success" flag decides
        // which callback runs.
        interactors.getVerficationCode(phoneNum, new StringCallback() {
            @Override
            public void success(String response) {
                L.e("======response", response);
                if (JsonU.getBoolean(response, "success")) {
                    viewInterface.requestVerificationCodeSuccess();
                } else {
                    viewInterface.requestVerificationCodeError(context.getString(R.string.get_code_error));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The message comes from the body's "message" field, falls back to get_code_error
                // when that field is empty, and uses the default directly when there is no body at
                // all.
                if (retrofitError.getBody() != null) {
                    String msg = JsonU.getString(retrofitError.getBody().toString(), "message");
                    if (StringU.isEmpty(msg)) {
                        msg = context.getString(R.string.get_code_error);
                    }
                    viewInterface.requestVerificationCodeError(msg);
                } else {
                    viewInterface.requestVerificationCodeError(context.getString(R.string.get_code_error));
                }
            }
        });
    }

    @Override
    public void checkVerficationCode(String phoneNum, String verficationCode) {
        interactors.checkVerficationCode(phoneNum, verficationCode, new StringCallback() {
            @Override
            public void success(String response) {
                L.e("======response", response);
                // Only the exact status string "valid" counts as success, and any other value goes
                // to the error callback with the bind_phone_error text.
                if (JsonU.getString(response, "status").equals("valid")) {
                    viewInterface.checkVerificationCodeSuccess();
                } else {
                    viewInterface.checkVerificationCodeError(context.getString(R.string.bind_phone_error));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getBody() != null) {
                    String msg = JsonU.getString(retrofitError.getBody().toString(), "message");
                    if (StringU.isEmpty(msg)) {
                        msg = context.getString(R.string.bind_phone_error);
                    }
                    viewInterface.checkVerificationCodeError(msg);
                } else {
                    viewInterface.checkVerificationCodeError(context.getString(R.string.bind_phone_error));
                }
            }
        });
    }

    @Override
    public void bindPhone(String phoneNum, String verficationCode) {
        interactors.bindPhone(phoneNum, verficationCode, new StringCallback() {
            @Override
            public void success(String response) {
                // Any successful response counts as bound, and its body is not inspected.
                viewInterface.bindPhoneSuccess();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Uses the same body-then-default message choice as the other methods, with
                // bind_phone_error as the default.
                if (retrofitError.getBody() != null) {
                    L.e("======response", retrofitError.getBody().toString());
                    String msg = JsonU.getString(retrofitError.getBody().toString(), "message");
                    if (StringU.isEmpty(msg)) {
                        msg = context.getString(R.string.bind_phone_error);
                    }
                    viewInterface.bindPhoneError(msg);
                } else {
                    viewInterface.bindPhoneError(context.getString(R.string.bind_phone_error));
                }
            }
        });
    }
}
