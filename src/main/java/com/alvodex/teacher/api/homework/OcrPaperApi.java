/*
 * Fetches per-group paper statistics from the OCR service: the paper id and group id are passed
 * through unchanged, and the parsed PaperStatistics reaches the callback after the enqueued call
 * completes.
 */
package com.alvodex.teacher.api.homework;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.PaperStatistics;

import cn.alvodex.teacher.network.RetrofitManager;

import javax.inject.Inject;

public class OcrPaperApi {
    @Inject
    public OcrPaperApi() {
    }

    public void ocrGroupPaperStudent(String paperId, String groupId, GsonCallback<PaperStatistics> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).OCRGroupPaperStudent(paperId, groupId).enqueue(callback);
    }
}
