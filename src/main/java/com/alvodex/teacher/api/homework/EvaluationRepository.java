/*
 * Reaches two endpoints: course recommendations and the comment time go to EVALUATION, while class
 * completion and per-student results go to API. requestCourseRecommend serializes the homework
 * settings to JSON with GsonU and returns a lazy Observable of the raw string. The other methods
 * enqueue their calls and report to the given callback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.ClassCompletion;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.StudentAchievement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public final class EvaluationRepository {

    public final Observable<String> requestCourseRecommend(HomeworkConfigs homeworkConfigs, String lessonsID, String date) {
        // The body is sent as application/json, and the Observable sends nothing until it is
        // subscribed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonU.string(homeworkConfigs));
        Observable<String> courseRecommandManual = RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class).courseRecommandManual(body, lessonsID, date);
        return courseRecommandManual;
    }

    /**
     * 获取评语的时间
     */
    public final void getHomeWorkTodayTime(XsonCallback xsonCallback) {
        // The EVALUATION endpoint is used here, unlike getClassCompletion and getStudentInfo
        // below, which use API.
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.EVALUATION).create(HttpApi.class);
        httpApi.getHomeWorkTodayTime().enqueue(xsonCallback);
    }

    /**
     * 获取上课的课程
     */
    public final void getClassCompletion(int scheduleId, String lessonID, GsonCallback<ClassCompletion> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getClassCompletion(scheduleId, lessonID).enqueue(callback);
    }

    /**
     * 给每位学生标注上完成得星
     */
    public final void getStudentInfo(long uid, String lessonID, GsonCallback<StudentAchievement> callback) {
        // uid and lessonID pass through unchanged, and the answer is parsed into a
        // StudentAchievement.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getStudentInfo(uid, lessonID).enqueue(callback);
    }

}
