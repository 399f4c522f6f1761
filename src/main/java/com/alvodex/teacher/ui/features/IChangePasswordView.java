/*
 * Adds one success callback carrying a phone string.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IChangePasswordView extends BaseViewInferface {
    void onChangePasswordSuccess(String phone);
}
