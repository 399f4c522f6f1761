package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.ui.commons.BasePresenter;

/**
 * 文件描述：绑定手机设置密码
 */
public interface BindPhoneSetPwdPresenter extends BasePresenter {

}
