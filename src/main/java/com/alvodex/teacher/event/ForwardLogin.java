/*
 * Mutable holder of the logout type; any string is stored as given.
 */
package com.alvodex.teacher.event;

/**
 * 跳转到登录页；logoutType 为退出方式（"logout" 主动退出，"kicked" 被挤下线）
 */
public class ForwardLogin {
    private String logoutType;

    public void setLogoutType(String logoutType) {
        this.logoutType = logoutType;
    }
}
