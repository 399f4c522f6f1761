package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.HomeworkConfigs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeworkRequest {
    public  void prepareHomeworkRequest(HomeworkConfigs homeworkConfigs, String token, String appId, StringCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonU.string(homeworkConfigs));
        HttpApi apiService = RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class);
    }

    /**
     * Same EVALUATION endpoint as EvaluationRepository.getHomeWorkTodayTime, with the result
     * delivered through an XsonCallback.
     */
    public void getHomeWorkTodayTime3(XsonCallback stringCallback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getHomeWorkTodayTime().enqueue(stringCallback);
    }

}
