/*
 * Asks the server to compare two strings and hands the parsed Similarity result to the caller's
 * callback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.Similarity;

import retrofit2.Call;

/**
 * 录音相关接口
 */
public class RecordInteractor {

    public void similarity(String original, String revised, GsonCallback<Similarity> callback) {
        // A fresh HttpApi proxy is built on every call; the request then runs asynchronously with
        // the app token added, and its result or failure reaches callback.
        HttpApi apiService = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        Call<Similarity> similarityCall = apiService.similarity(
                original, revised, TeacherApplication.token());
        similarityCall.enqueue(callback);
    }
}
