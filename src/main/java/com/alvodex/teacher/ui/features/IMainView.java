/*
 * Declares callbacks for consuming a notification, logging into EMChat and a successful tim login.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IMainView extends BaseViewInferface {

    void onConsumeNotification();

    void onLoginEMChat();

    void timLoginSuccess();
}
