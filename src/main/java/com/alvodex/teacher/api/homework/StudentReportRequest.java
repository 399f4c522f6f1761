/*
 * Fetches a student's report over a date range and a student's situation for a book from the API
 * server, each passing raw text to a StringCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.http.HttpApi;

public class StudentReportRequest {
    public void getStudentReport(String uid, long beginDate, String endDate, StringCallback callback) {
        // beginDate is sent as a long and endDate as a String, each unchanged.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getStudentReport(uid, beginDate, endDate).enqueue(callback);
    }

    public void getStudentSituation(long studentId, String bookId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getStudentSituation(studentId, bookId).enqueue(callback);
    }
}
