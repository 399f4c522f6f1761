/*
 * Sends teacher-side requests, each of which enqueues one call and returns at once, with the
 * outcome only in the callback. No state is kept, so the calls are independent of each other.
 * Inputs travel in three ways: as plain id arguments, as an array of ids, or as a caller-built
 * JSON string wrapped as the request body. Replies arrive as raw text, as an XsonCallback payload,
 * or as parsed models.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.CourseOfStudy;

import cn.alvodex.teacher.network.RetrofitManager;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Most calls use the API base. getCourseDetails alone goes to TEACHINGSERVICE.
 */
public class TeacherServiceApi extends ClassRequest {

    /**
     * Empty constructor so the injector can create the class.
     */
    @Inject
    public TeacherServiceApi() {

    }

    /**
     * Passes only the numeric id; the reply text goes to the StringCallback.
     */
    public void easemobRetry(long id, StringCallback listener) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).easemobRetry(id).enqueue(listener);
    }

    /**
     * The whole id array goes out in one request, and the call is enqueued even when the array is
     * empty.
     */
    public void notificationConsume(String[] ids, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).notificationConsume(ids).enqueue(callback);
    }

    /**
     * The list request always passes false for its flag; callers of this method cannot change it.
     */
    public void getNotificationList(GsonCallback<List<Notification2>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getNotificationList(false).enqueue(callback);
    }


    /**
     * Uses cn.alvodex.teacher.network.HttpApi, a different interface from the imported com.alvodex
     * one, on the TEACHINGSERVICE base.
     */
    public void getCourseDetails(long courseId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(cn.alvodex.teacher.network.HttpApi.class).getCourseDetails(courseId).enqueue(callback);
    }

    /**
     * Forwards the teacher id unchanged; the reply is parsed into a list of CourseTypeBean.
     */
    public void getCatalogList(String teacherId, GsonCallback<List<CourseTypeBean>> listener) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getCatalogList(teacherId).enqueue(listener);
    }

    /**
     * json is sent as given, not re-serialized, so the caller must pass a complete JSON document;
     * it is encoded as UTF-8 with the application/json type.
     */
    public void uploadAwards(String studentId, String json, StringCallback listener) {
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, json);
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).uploadAwards(studentId, body).enqueue(listener);
    }

    /**
     * Forwards the teacher id; the reply is parsed into a Preference.
     */
    public void getPreferenceSetting(String teacherId, GsonCallback<Preference> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getPreferenceSetting(teacherId).enqueue(callback);
    }

    /**
     * Forwards the teacher id; the reply is parsed into a list of CourseOfStudy.
     */
    public void getCoursesOfStudy(String teacherId, GsonCallback<List<CourseOfStudy>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getCoursesOfStudy(teacherId).enqueue(callback);
    }

    public void getQcloud(GsonCallback<String> listener) {
        // Also uses the cn.alvodex HttpApi interface, but against the API base.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(cn.alvodex.teacher.network.HttpApi.class).getQcloud().enqueue(listener);
    }

}
