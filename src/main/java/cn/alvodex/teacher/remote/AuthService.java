/*
 * Sends login and password-reset requests to the API endpoint group of RetrofitManager. Each
 * method builds an HttpApi proxy on every call and enqueues one request, and the result arrives
 * later on the caller's callback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class AuthService {

    @Inject
    public AuthService() {

    }

    /**
     * The value in md5 is passed to HttpApi.login unchanged, with no hashing in this method.
     */
    public void login(String username, String md5, GsonCallback<LoginInfo> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).login(username, md5).enqueue(callback);

    }

    public void resetPassword(String phoneOrMail, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).resetPassword(phoneOrMail).enqueue(callback);
    }

}
