/*
 * Fetches one OCR composition exam report, selected by rid and paper id, from the OCR endpoint and
 * hands the parsed CompositionExamReport to a GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.CompositionExamReport;

import javax.inject.Inject;

public class OcrDetailRequest {
    @Inject
    public OcrDetailRequest(){}

    public void getOcrDetail(String rid , String paperId , GsonCallback<CompositionExamReport> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).getOCRDetail(rid, paperId).enqueue(callback);
    }
}
