/*
 * On a successful login, turns ChineseApplication.debugMode off and opens MainActivity; it also
 * reports registration as enabled to BLoginActivity.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.ui.activity.BLoginActivity;

import com.alvodex.teacher.ChineseApplication;

public class LoginActivity extends BLoginActivity {

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        ChineseApplication.debugMode = false;
        openActivity(MainActivity.class, true);
    }

    @Override
    protected boolean isRegisterEnabled() {
        return true;
    }
}
