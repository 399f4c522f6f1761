/*
 * Callback told when registration succeeds, with the content, password and whether the account is
 * a teacher.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IRegistView extends BaseViewInferface {
    void registSuccess(String content, String password, boolean isTeacher);
}
