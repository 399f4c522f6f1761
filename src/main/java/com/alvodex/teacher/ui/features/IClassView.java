/*
 * Adds one callback receiving a redirectUrl string.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IClassView extends BaseViewInferface {
    void onOSSSuccess(String redirectUrl);
}
