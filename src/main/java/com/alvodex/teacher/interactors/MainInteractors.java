/*
 * Sends the main screen's background requests: consuming notifications, fetching the notification
 * list, uploading awards, retrying easemob and registering or unbinding the push device. Most
 * methods attach TeacherApplication.token() at call time. The four device methods take an
 * accessToken parameter instead, so the caller decides which token is sent. Results go
 * asynchronously to a StringCallback, except in getNotificationList, whose GsonCallback receives a
 * parsed list of Notification.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.Notification;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 主界面
 */
public class MainInteractors {

    /**
     * 通知接口提交
     * @param noFs
     * @param listener
     */
    public void consumeNotifications(String[] noFs, StringCallback listener){
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // noFs is passed through as an array, and an empty array still sends the request.
        Call<String> call = httpApi.notificationConsume(noFs, TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 获取通知list
     * @param callback
     */
    public void getNotificationList(GsonCallback<List<Notification>> callback){
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // The first argument is a fixed false, as in FaqInteractors.getContact.
        Call<List<Notification>> call = httpApi.getNotificationList(false, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 上传成就
     * @param requestId:请求id
     * @param awardInfo: 奖励信息
     * @param listener
     */
    public void uploadAwards(String requestId, String awardInfo, StringCallback listener) {
        // awardInfo must already be JSON text, because it is wrapped unchanged as the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), awardInfo);
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        Call<String> call = httpApi.uploadAwards(requestId, requestBody, TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 环信重试接口
     * @param userId:用户id
     * @param callback: 回调函数
     */
    public void easemobRetry(long userId, StringCallback callback){
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // userId comes in as a parameter rather than being read from TeacherApplication.
        Call<String> call = httpApi.easemobRetry(userId, TeacherApplication.token());
        call.enqueue(callback);
    }

    //JPush添加设备
    public void addDevice(String jpushDeviceID, String accessToken, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // The caller's accessToken is sent in place of TeacherApplication.token().
        Call<String> stringCall = httpApi.jPushAddDevice(jpushDeviceID, accessToken);
        stringCall.enqueue(stringCallback);
    }

    public void addToken(String jpushDeviceID, String tokenValue, String accessToken, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // The token type is fixed to the literal "JPUSH_TOKEN", and only tokenValue varies between
        // calls.
        Call<String> stringCall = httpApi.jPushAddToken(
                jpushDeviceID,
                "JPUSH_TOKEN",
                tokenValue,
                accessToken);
        stringCall.enqueue(stringCallback);
    }

    public void bindDevice(String jpushDeviceID, String userID, String accessToken, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // userID is a String here, while easemobRetry takes a long.
        Call<String> stringCall = httpApi.jPushBind(jpushDeviceID, userID, accessToken);
        stringCall.enqueue(stringCallback);
    }

    /**
     * 清空设备绑定
     * @param jpuahDeviceID
     * @param userID
     * @param accessToken
     * @param stringCallback
     */
    public void unBindDevice(String jpuahDeviceID, String userID, String accessToken, final StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // Takes the same three values as bindDevice and sends them to the unbind endpoint.
        Call<String> stringCall = httpApi.jPushUnBind(jpuahDeviceID, userID, accessToken);
        stringCall.enqueue(stringCallback);
    }
}
