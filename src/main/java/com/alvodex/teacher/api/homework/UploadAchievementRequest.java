/*
 * Uploads a lesson's achievement data to the API server along with a token, and passes the raw
 * text reply to a StringCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadAchievementRequest {
    @Inject
    public UploadAchievementRequest(){

    }

    public void uploadAchievementOfThisLesson(String token, String dataString, StringCallback callback) {
        // dataString is sent exactly as given, labelled application/json; nothing here serializes
        // or checks it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), dataString);
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).uploadAchievementOfThisLesson(token, body).enqueue(callback);
    }
}
