/*
 * Requests homework recommendations and the day's comment time from the EVALUATION endpoint.
 * prepareHomeworkRequest serializes the settings to JSON, runs the RxJava call on the io scheduler
 * and delivers the result to a StringCallback on the Android main thread. This lets that callback
 * be driven the same way as the enqueued call in getHomeWorkTodayTime.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.HomeworkConfigs;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkRequest {
    public  void prepareHomeworkRequest(HomeworkConfigs homeworkConfigs, String token, String appId, StringCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonU.string(homeworkConfigs));
        HttpApi apiService = RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class);
        // The Observable's answer goes to the callback on the main thread; an error status as an answer's.
        apiService.courseRecommandManual(body, token, appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::success, e -> {
                    // An HttpException carries the server's response, such as a 500 status with
                    // its body, so it is handed to onResponse with a null Call instead of being
                    // treated as a failure.
                    if (e instanceof HttpException) {
                        callback.onResponse(null, (Response<String>) ((HttpException) e).response());
                    } else {
                        // Any other error, such as a lost connection, reaches onFailure, also with
                        // a null Call.
                        callback.onFailure(null, e);
                    }
                });
    }

    public void getHomeWorkTodayTime(XsonCallback stringCallback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getHomeWorkTodayTime().enqueue(stringCallback);
    }

}
