package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.ui.commons.BasePresenter;

/**
 * 文件描述：绑定手机
 */
public interface BindPhonePresenter extends BasePresenter {

    /**
     * 绑定手机
     * @param account
     * @param verifyCode
     */
    void bindPhone(String account, String verifyCode);

    /**
     * 获取验证码
     * @param account
     */
    void getVerficationCode(String account);

    /**
     * 校验验证码
     * @param account
     * @param code
     */
    void checkVerficationCode(String account, String code);

}
