/*
 * Asks the authentication service for the user's certification state and passes it to the view.
 * getAuthentication returns early with a server-error tip when offline. Otherwise it shows a
 * checking dialog, and the callback either hands the response's "status" and "msg" strings to the
 * view or forwards the error, hiding the dialog in both cases.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IAuthenticationView;
import com.alvodex.teacher.ui.presenter.AuthenticationPresenter;
import com.alvodex.teacher.utils.tools.JsonU;

public class AuthenticationPresenterImp extends BasePresenterImp implements AuthenticationPresenter {
    private IAuthenticationView viewInterface;
    private AuthenticationInteractors interactors;

    public AuthenticationPresenterImp(IAuthenticationView viewInterface, AuthenticationInteractors interactors) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
    }

    @Override
    public void getAuthentication() {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.checking));
        interactors.getAuthentication(new StringCallback() {
            @Override
            public void success(String s) {
                // Both fields are passed on as raw strings, and what each status value means is
                // decided by the view.
                String status = JsonU.getString(s, "status");
                String msg = JsonU.getString(s, "msg");
                viewInterface.onGetAuthentication(status, msg);
                viewInterface.hideLoadingDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                viewInterface.interError(error);
            }
        });
    }
}
