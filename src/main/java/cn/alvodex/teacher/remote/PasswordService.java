/*
 * Sends a password change to the API endpoint group. changePassword passes the old and new values
 * straight to HttpApi, enqueues the call, and the reply arrives as text.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class PasswordService {

    @Inject
    public PasswordService() {

    }

    public void changePassword(String oldPassword, String newPassword, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).changePassword(oldPassword, newPassword).enqueue(callback);
    }

}
