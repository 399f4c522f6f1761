/*
 * Adds one argument-free callback, onGetContact.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IFaqView extends BaseViewInferface {
    void onGetContact();
}
