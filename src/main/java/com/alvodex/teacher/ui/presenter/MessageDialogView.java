package com.alvodex.teacher.ui.presenter;

/**
 * The three steps of binding a phone: request a code, verify it, bind.
 */
public interface MessageDialogView {
    void requestCode(String mobilePhoneNumber);

    void verifyPhone(String mobilePhoneNumber, String code);

    void bindPhone(String mobilePhoneNumber, String code);
}
