package com.alvodex.teacher.ui.presenter;

/**
 * Regular and admin logins are separate entry points with the same argument shape.
 */
public interface ValidationView {

    void login(String account, String password);

    void adminLogin(String admin, String password);
}
