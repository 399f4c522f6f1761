/*
 * Fetches knowledge map data as a list of TeacherBaseBean for a given time and course id from the
 * API server, reporting to a GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.TeacherBaseBean;

import java.util.List;

public final class KnowledgeBookRequest extends HomeworkEvaluationApi{
    /**
     * 获取知识图谱数据
     */
    public final void getKnowledgeBook(long time, String courseId, GsonCallback<List<TeacherBaseBean>> callback) {
        // time and courseId pass through unchanged.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getKnowledgeBook(time, courseId).enqueue(callback);
    }
}
