/*
 * Asks the server whether a phone number's status is valid and passes the outcome to a
 * LoadingView. An empty progress message goes up first, and both callback paths dismiss that
 * dialog before reporting the result or the error.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.api.homework.VerificationRequest;
import com.alvodex.teacher.ui.view.LoadingView;

public class ActivationPresenter {
    private final LoadingView view;
    private final VerificationRequest repository;

    public ActivationPresenter(LoadingView view) {
        this.view = view;
        this.repository = new VerificationRequest();
    }

    public void verifyStatus(String phone) {
        view.showMessage("");
        repository.checkOldPhone(phone, new StringCallback() {
            @Override
            public void success(String s) {
                view.dismissDialog();
                // The body and its "status" field must both be non-empty and equal "valid"; an
                // empty body, a missing status or any other value such as "expired" takes the else
                // branch.
                if (StringU.isNotEmpty(s) && StringU.isNotEmpty(JsonFileWriter.getString(s, "status")) &&
                        StringU.equals(JsonFileWriter.getString(s, "status"), "valid")) {
                    view.showLoading();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                view.dismissDialog();
            }
        });
    }
}
