/*
 * Declares callbacks for a person info screen: a changed avatar url with nickname, and whether an
 * authentication type is present.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IPersonInfoView extends BaseViewInferface {

    void onChangeAvatar(String url,String nickname);

    void haveAuthentication(String authenticationType);

    void noAuthentication();
}
