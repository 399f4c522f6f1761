/*
 * Loads a teacher's courses and edits the teacher's selected times. Course lists come from the
 * FISHCARD endpoint group through an XsonCallback. Adding or deleting selected times goes to the
 * TEACHER group as request objects, with a GsonCallback typed to CourseResponse. Each method
 * enqueues a single call.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.CourseResponse;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.XsonCallback;

import javax.inject.Inject;

public class TeacherCourseService {

    @Inject
    public TeacherCourseService() {

    }

    /**
     * teacherId, lastCourseId and date are passed straight through; nothing here fills in defaults
     * or checks them.
     */
    public void getTeacherCourse(String teacherId, long lastCourseId, String date, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getTeacherCourse(teacherId, lastCourseId, date).enqueue(callback);
    }

    /**
     * Deletion and addition both reply with CourseResponse, so callers can handle the two results
     * the same way.
     */
    public void deleteSelectTime(TeacherTimeDelRequest teacherTimeDelRequest, GsonCallback<CourseResponse> gsonCallback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHER).create(HttpApi.class).teacherDelSelectTime(teacherTimeDelRequest).enqueue(gsonCallback);
    }

    public void addSelectTime(TeacherTimeAddRequest teacherTimeAddRequest, GsonCallback<CourseResponse> gsonCallback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHER).create(HttpApi.class).teacherAddSelectTime(teacherTimeAddRequest).enqueue(gsonCallback);
    }
}
