/*
 * Adds one callback receiving an authentication image's type and url.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IAuthenticationInfoView extends BaseViewInferface {
    void onSendAuthenticationImage(String type, String url);
}
