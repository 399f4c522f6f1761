/*
 * Sends homework requests to the EVALUATION service. Each method builds an HttpApi proxy for that
 * base, may serialize its input to a JSON body with GsonU, and enqueues the call. Methods return
 * at once, and the result arrives only in the supplied callback. No state is kept between calls,
 * so they can be made in any order.
 */
package com.alvodex.teacher.api.homework;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.DateRange;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedulesWrapped;

import cn.alvodex.teacher.network.RetrofitManager;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeworkEvaluationApi extends PreferenceRequest {
    /**
     * Empty constructor so the injector can create the class; HomeworkEvaluationApiFactory calls
     * it and then runs the members injector on the new object.
     */
    @Inject
    public HomeworkEvaluationApi() {

    }

    /**
     * Posts the configs as JSON together with teacherId and then userId, and the listener receives
     * the parsed HomeworkSchedulesWrapped.
     */
    public void getHomeworkPreViewList(HomeworkConfigs data, String teacherId, String userId, GsonCallback<HomeworkSchedulesWrapped> listener) {
        // The media type names no charset, so okhttp encodes the JSON string as UTF-8 when the
        // body is created.
        MediaType type = MediaType.parse("application/json");
        // The configs are serialized now, at call time, so changes made to data after this method
        // returns do not alter the request.
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getHomeworkPreViewList(body, teacherId, userId).enqueue(listener);
    }

    /**
     * Sends the configs as JSON; the reply goes to an XsonCallback rather than being parsed into a
     * typed model.
     */
    public void deleteAllHomework(HomeworkConfigs data, XsonCallback listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).deleteAllHomework(body).enqueue(listener);
    }

    /**
     * Needs no input; the server reply is parsed into a DateRange for the listener.
     */
    public void getHomeworkRange(GsonCallback<DateRange> listener) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getHomeworkRange().enqueue(listener);
    }

    /**
     * Same JSON body construction as the other config calls, sent to submitHomeworkSetting.
     */
    public void submitHomeworkSetting(HomeworkConfigs data, XsonCallback listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).submitHomeworkSetting(body).enqueue(listener);
    }

    public void confirmHomework(HomeworkConfigs data, XsonCallback listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).confirmHomework(body).enqueue(listener);
    }

    /**
     * No request body or parameters; only the callback is passed through.
     */
    public void getHomeWorkTodayTime( XsonCallback listener) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getHomeWorkTodayTime().enqueue(listener);
    }

    public void selectHomework(HomeworkConfigs data, XsonCallback listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).selectHomework(body).enqueue(listener);
    }


    /**
     * Same body as getHomeworkPreViewList, but the ids go to the HttpApi method as userId and then
     * teacherId, the reverse order, so callers must match this signature.
     */
    public void lookHomeworkScheduleList(HomeworkConfigs data,String userId,String teacherId ,GsonCallback<HomeworkSchedulesWrapped> listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(data));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).lookHomeworkScheDuleList(body,userId,teacherId).enqueue(listener);
    }

    /**
     * Serializes the unit homework request (cn model HomeworkRequest) rather than HomeworkConfigs,
     * but sends it with the same JSON content type.
     */
    public void submitUnitHomework(cn.alvodex.teacher.model.HomeworkRequest request, XsonCallback callback) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, GsonU.string(request));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).submitUnitHomework(body).enqueue(callback);
    }


}
