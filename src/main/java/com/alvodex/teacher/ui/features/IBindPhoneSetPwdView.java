/*
 * Declares no methods of its own beyond those of BaseViewInferface.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IBindPhoneSetPwdView extends BaseViewInferface {
}
