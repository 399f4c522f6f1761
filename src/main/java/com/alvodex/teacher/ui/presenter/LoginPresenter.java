/*
 * Login contract covering account login, saved login history for the dropdown list, password
 * reset, and third-party login and binding by open id.
 */
package com.alvodex.teacher.ui.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录
 */
public interface LoginPresenter {
    /**
     * 记录本次登录人的信息，用作登录下拉显示列表
     */
    void recordLoginInfo(long id ,String name , String pwd);

    /**
     * 记录登陆信息
     * @param account
     * @param pwd
     * @param isRememeberPwd
     * @param isAutoLogin
     * @param openType
     * @param isUseOpenIdLogin
     */
    void logining( String account, String pwd, boolean isRememeberPwd, boolean isAutoLogin ,String openType ,boolean isUseOpenIdLogin ,boolean isReflash);

    void loadingHistory();

    void deleteHistory();

    void refreshRecordServivce();

    void resetPassword(String name);

    /**
     * openSource is the Umeng social SDK's SHARE_MEDIA platform value, passed alongside openType
     * as a string.
     */
    void apiLogin(String openId, String openType, SHARE_MEDIA openSource);

    void apiBind(String openId, String openType, String nickName, String pwd);
}
