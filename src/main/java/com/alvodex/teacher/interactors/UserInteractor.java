/*
 * Handles account entry: sign-up, password login, third-party openid binding and login, and
 * password reset. No method here sends TeacherApplication.token(); each sends only the identifiers
 * and credentials passed in. Calls that decode a LoginInfo use getRxGsonInstance() with a
 * GsonCallback, and the rest use getStringInstance() with a StringCallback. Every call is enqueued
 * at once.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import cn.alvodex.teacher.database.model.LoginInfo;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class UserInteractor {

    /**
     * 用户注册
     */
    public void userRegister(String userName, String nickName, String password, String figureUrl, StringCallback callback) {
        HttpApi httpApi = RestApiAdapter
            .getStringInstance()
            .create(HttpApi.class);
        // User name, nickname, password and figure URL are forwarded in that order, with no
        // session token.
        Call<String> call = httpApi.signup(userName, nickName, password, figureUrl);
        call.enqueue(callback);
    }

    /**
     * 用户登录
     */
    public void login(String userName, String password, GsonCallback<LoginInfo> callback) {
        HttpApi httpApi = RestApiAdapter
                .getRxGsonInstance()
                .create(HttpApi.class);

        // The result is decoded into a LoginInfo before it reaches the callback.
        Call<LoginInfo> call = httpApi.login(userName, password);
        call.enqueue(callback);
    }

    public void openidBind(String openId, String platform, String nickName, String figureurl,
                           GsonCallback<LoginInfo> callback) {
        HttpApi httpApi = RestApiAdapter
            .getRxGsonInstance()
            .create(HttpApi.class);
        // Binding also yields a LoginInfo, decoded by the Gson adapter like a password login.
        Call<LoginInfo> call = httpApi.openidBind(openId, platform, nickName, figureurl);
        call.enqueue(callback);
    }

    public void openidLogin(String openId, String token, String platform, StringCallback callback) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The token here is a caller-supplied parameter sent with openId and platform, not the
        // app's stored session token.
        Call<String> call = httpApi.openidLogin(openId, token, platform);
        call.enqueue(callback);
    }

    /**
     * 重置用户密码
     */
    public void resetPassword(String email, StringCallback callback) {
        HttpApi httpApi = RestApiAdapter
            .getStringInstance()
                .create(HttpApi.class);

        // Only the email address is sent; the reply arrives as a plain string.
        Call<String> call = httpApi.resetPassword(email);
        call.enqueue(callback);
    }
}
