package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * The three steps of binding a phone (send code, verify code, bind), each with a success and a
 * failure callback.
 */
public interface StatusView extends ErrorView {
    void onSendCodeFailure(String msg);

    void onVerifyCodeFailure(String msg);

    void onBindPhoneFailure(String msg);

    void onSendCodeSuccess();

    void onVerifyCodeSuccess();

    void onBindPhoneSuccess();
}
