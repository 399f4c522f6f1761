/*
 * Declares one void call that requests the teacher's certification status.
 */
package com.alvodex.teacher.ui.presenter;

public interface AuthenticationPresenter {
    /**
     * 获取老师认证状态
     */
    void getAuthentication();
}
