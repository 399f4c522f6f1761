/*
 * Declares callbacks for a login screen: layout refresh, success with LoginInfo, platform info for
 * a SHARE_MEDIA value, stored login records, the last login's name and logo, and reset success.
 */
package com.alvodex.teacher.ui.features;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import com.alvodex.teacher.ui.commons.BaseViewInferface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public interface ILoginView extends BaseViewInferface {
    void refreshLayout();

    //loginSuccess
    void loginSuccess(LoginInfo loginInfo);

    void getPlatformInfo(SHARE_MEDIA platform);

    void noLoginInfo();

    void setLoginInfos(List<LoginRecord> gets);

    void showLastLoginInfo(String username, String logo);

    void resetSuccess();
}
