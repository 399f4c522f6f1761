/*
 * Sends a new nickname to the API endpoint group. changeNickname enqueues one call, and the
 * server's reply comes back as text on a StringCallback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class UserNicknameService {

    @Inject
    public UserNicknameService() {

    }

    public void changeNickname(String nickName, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).changeNickname(nickName).enqueue(callback);
    }

}
