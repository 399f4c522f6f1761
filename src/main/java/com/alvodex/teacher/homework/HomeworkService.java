/*
 * Sends delete and delay requests for homework to the evaluation API. Each method serializes the
 * given HomeworkConfigs to JSON with GsonU, sends it together with the class group id and enqueues
 * the call. Results therefore arrive later on the StringCallback, not as a return value.
 */
package com.alvodex.teacher.homework;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.HomeworkConfigs;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 删除作业、延迟作业
 */
public class HomeworkService extends StudentReportRequest {
    @Inject
    public HomeworkService() {
    }

    public void deleteHomework(HomeworkConfigs gemSRC, String classGroupId, StringCallback callback) {
        // The JSON media type is set so the server parses the body as JSON.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                MediaType.parse("application/json"), GsonU.string(gemSRC));
        Logger.log("  body  " + body);
        // A Retrofit service proxy is created on every call; enqueue returns at once and reports
        // success or failure through callback.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).deleteHomeWork(body, classGroupId).enqueue(callback);
    }

    public void delayHomework(HomeworkConfigs gemSRC, String classGroupId, StringCallback callback) {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                MediaType.parse("application/json"), GsonU.string(gemSRC));
        Logger.log("  body  " + body);
        // Same path as deleteHomework; only the HttpApi endpoint differs.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).delayHomeWork(body, classGroupId).enqueue(callback);
    }
}
