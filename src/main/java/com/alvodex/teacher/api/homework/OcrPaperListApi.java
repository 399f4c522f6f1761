/*
 * Requests one teacher's paper list from the OCR service; the id is forwarded unchanged and the
 * callback receives the parsed PaperList once the enqueued call completes.
 */
package com.alvodex.teacher.api.homework;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.PaperList;

import cn.alvodex.teacher.network.RetrofitManager;

import javax.inject.Inject;

public class OcrPaperListApi {
    @Inject
    public OcrPaperListApi() {
    }

    public void ocrPaperList(String teaherId, GsonCallback<PaperList> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).ocrPaperList(teaherId).enqueue(callback);
    }

}
