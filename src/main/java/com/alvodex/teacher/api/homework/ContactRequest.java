/*
 * Loads the contact list as ChatUser entries from the API server and hands the parsed list to a
 * GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.http.HttpApi;

import java.util.List;

import javax.inject.Inject;

public class ContactRequest {
    @Inject
    public ContactRequest(){
    }

    public void getContact(GsonCallback<List<ChatUser>> callback) {
        // The flag is fixed to false for every call made from here.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getContact(false).enqueue(callback);
    }
}
