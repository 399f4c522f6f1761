/*
 * Searches for a friend on the API server by token and a numeric type, passing the raw text reply
 * to a StringCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class SearchFriendRequest {
    @Inject
    public SearchFriendRequest(){

    }

    public void searchFriend(String token, int type,
                             StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).searchFriend(token,type).enqueue(callback);
    }
}
