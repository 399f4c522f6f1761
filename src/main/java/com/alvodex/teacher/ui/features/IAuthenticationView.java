/*
 * Adds one callback delivering an authentication type and its url.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IAuthenticationView extends BaseViewInferface {
    void onGetAuthentication(String authenticationType, String url);
}
