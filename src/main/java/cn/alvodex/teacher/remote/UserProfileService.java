/*
 * Updates the avatar URL, requests authentication data and sends the writeOff request, all to the
 * API endpoint group. Each method enqueues one call and returns the reply as text on a
 * StringCallback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class UserProfileService {

    @Inject
    public UserProfileService() {

    }

    public void changeAvatar(String avatarUrl, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).changeAvatar(avatarUrl).enqueue(callback);
    }

    public void getAuthentication(StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getAuthentication().enqueue(callback);
    }


    /**
     * Calls the HttpApi method writtenOff and takes no argument besides the callback.
     */
    public void writeOff(StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).writtenOff().enqueue(callback);
    }
}
