package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Login screen contract: the form is filled with the saved account, the saved accounts are
 * offered, and the screen hears of a login or a password reset.
 */
public interface SearchView extends ErrorView {
    void onLoginSuccess(LoginInfo loginInfo);

    void fillLoginInfo(String loginName, String loginPwd);

    void showLoginHistory(List<LoginRecord> records);

    void showResetSuccess();

    void hideLoginMoreIcon();
}
