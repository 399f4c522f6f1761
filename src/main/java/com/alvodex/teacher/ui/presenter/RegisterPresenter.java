package com.alvodex.teacher.ui.presenter;

/**
 * 注册
 */
public interface RegisterPresenter {

    /**
     * 注册
     * @param name
     * @param pwd
     */
    void regist(String name, String pwd, String verifyCode , boolean autoLogin);
}
