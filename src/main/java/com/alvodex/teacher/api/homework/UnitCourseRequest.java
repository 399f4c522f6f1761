/*
 * Fetches a course's unit list by time, title and course id from the API server and hands the
 * parsed UnitCourse to a GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.UnitCourse;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;

public final class UnitCourseRequest {
    /**
     * 获取课程Unit数据
     */
    public final void requestUnitCourseList(long time, String title,
                                             String courseID, GsonCallback<UnitCourse> callback) {
        // All three values pass through unchanged.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).requestUnitCourseList(time, title, courseID).enqueue(callback);
    }
}
