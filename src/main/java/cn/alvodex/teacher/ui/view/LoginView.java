package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Login screen contract; password errors have their own hook, separate from general errors.
 */
public interface LoginView extends ErrorView {

    void showAccount(String account, boolean checked);


    void showPasswordError(String msg);

    void showSchool(String schoolName);

    void clearInput();
}
