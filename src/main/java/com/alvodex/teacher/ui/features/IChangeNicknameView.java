/*
 * Adds one callback carrying the new nickname on success.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IChangeNicknameView extends BaseViewInferface {
    void changNickNameSuccess(String nickName);
}
