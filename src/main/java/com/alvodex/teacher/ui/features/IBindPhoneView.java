/*
 * Pairs a success callback with a message-carrying error callback for each of three steps:
 * requesting a verification code, checking it and binding the phone.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IBindPhoneView extends BaseViewInferface {
    void requestVerificationCodeSuccess();
    void requestVerificationCodeError(String message);

    void checkVerificationCodeSuccess();
    void checkVerificationCodeError(String message);

    void bindPhoneSuccess();
    void bindPhoneError(String message);
}
