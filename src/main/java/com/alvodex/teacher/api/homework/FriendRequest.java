/*
 * Deletes a friend, accepts a friend request and changes a friend's alias on the API server; each
 * method builds its Retrofit call, enqueues it and reports the raw text reply to a StringCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class FriendRequest {
    @Inject
    public FriendRequest(){

    }

    public void deleteFriend(String op, StringCallback callback) {
        // op is the only value sent, and it is passed through as given.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).deleteFriend(op).enqueue(callback);
    }

    public void agreeAddFriend(String appId,String token,String message,
                               StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).agreeAddFriend(appId,token,message).enqueue(callback);
    }

    public void changeAlias(String appId, String alias,
                            StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).changeAlias(appId,alias).enqueue(callback);
    }


}
