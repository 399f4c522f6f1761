/*
 * Fetches, looks up and uploads lesson comment data. The fetch goes to the FISHCARD endpoint,
 * while the previous comment and the upload go to EVALUATION, and each method reports raw text to
 * a StringCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.model.EvaluationData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluationRequest {
    /**
     * 获取评语数据
     */
    public void getEvaluationData(String lessonID, StringCallback stringCallback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getEvaluationData(lessonID).enqueue(stringCallback);
    }

    /**
     * 获取上次评语
     */
    public void getLastEvaluationData(long uid, String lessonID, String classID, StringCallback stringCallback) {
        // uid + "" turns the number into decimal text before the request, so 1024 becomes "1024".
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).getLastEvaluationData(uid + "").enqueue(stringCallback);
    }

    /**
     * 评语上传
     */
    public void postEvaluationData(EvaluationData evaluationData, StringCallback stringCallback) {
        // GsonU serializes the EvaluationData, which is then sent as an application/json request
        // body.
        RequestBody body
                = RequestBody.create(MediaType.parse("application/json"), GsonU.string(evaluationData));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class)
                .postEvaluationData(body).enqueue(stringCallback);
    }
}
