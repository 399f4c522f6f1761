/*
 * Registers this device for push messages with the API endpoint group and fetches teacher info.
 * Each method builds an HttpApi proxy on every call and enqueues one request. jPushBind and
 * jPushUnBind take the same pair of arguments, a teacher and a registrationId. All methods except
 * getTeacherInfo reply through a StringCallback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class PushService {

    @Inject
    public PushService() {

    }

    /**
     * Sends only the device id; no teacher id goes with this request.
     */
    public void jPushAddDevice(String deviceId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).jPushAddDevice(deviceId).enqueue(callback);
    }

    public void jPushAddToken(String teacherId, String token, StringCallback callback) {
        // The token type is the fixed literal "JPUSH_TOKEN"; only the teacher id and token value
        // change between calls.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).jPushAddToken(teacherId,"JPUSH_TOKEN", token).enqueue(callback);
    }

    public void jPushBind(String teacher, String registrationId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).jPushBind(teacher, registrationId).enqueue(callback);
    }

    public void jPushUnBind(String teacher, String registrationId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).jPushUnBind(teacher, registrationId).enqueue(callback);
    }

    /**
     * Unlike the other methods here, the reply is read through a GsonCallback typed to String.
     */
    public void getTeacherInfo(GsonCallback<String> callback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getTeacherInfo().enqueue(callback);
    }

}
