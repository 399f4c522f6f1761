/*
 * Three lookups on the OCR service, each keyed by a paper id. One returns a per-group completion
 * summary parsed into CompletionSummary. The other two return objective scores for a student or
 * for a question as raw strings through StringCallback. Each call builds its own proxy and is
 * enqueued on its own, and nothing is shared between calls.
 */
package com.alvodex.teacher.api.homework;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.CompletionSummary;

import cn.alvodex.teacher.network.RetrofitManager;

import javax.inject.Inject;

public class OcrScoreApi {
    @Inject
    public OcrScoreApi() {
    }

    public void ocrCompletResult(String paperId, String groupId, GsonCallback<CompletionSummary> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).ocrCompletResult(paperId, groupId).enqueue(callback);
    }

    public void getObjectiveScore(String paperId, String studentId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).getObjectiveScore(paperId, studentId).enqueue(callback);
    }

    /**
     * The second argument is a question id, not a student id as in getObjectiveScore.
     */
    public void getQuestionObjectiveScore(String paperId, String questionId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.OCR).create(HttpApi.class).getQuestionObjectiveScore(paperId, questionId).enqueue(callback);
    }

}
