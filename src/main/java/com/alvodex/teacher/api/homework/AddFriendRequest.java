/*
 * Sends an add-friend request carrying an app id and a remark to the API server, without keeping
 * any state.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class AddFriendRequest {
    @Inject
    public AddFriendRequest(){}
    
    
    public void addFriend(String appId, String remark,
                            StringCallback callback) {
        // Retrofit runs the call asynchronously, and the callback receives either the answer or
        // the failure.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).addFriend(appId,remark).enqueue(callback);
    }
    
}
