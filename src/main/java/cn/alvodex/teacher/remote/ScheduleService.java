/*
 * Reads a teacher's schedule, schedule history, time slots and invitation count, and adds
 * selectable teaching times. The reads go to the FISHCARD endpoint group and take the teacher id
 * from CustomApplication at call time. addTeacherSelectTime posts a TeacherTimeAddRequest to the
 * TEACHER group. Each method enqueues one call, and the replies come through XsonCallback,
 * StringCallback or GsonCallback depending on the method.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.CourseResponse;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;

import javax.inject.Inject;

public class ScheduleService {

    @Inject
    public ScheduleService() {

    }

    /**
     * Only the page number comes from the caller; the teacher id is filled in here.
     */
    public void getSchedule(int page, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getSchedule(CustomApplication.getTeacherId(), page).enqueue(callback);
    }

    /**
     * The now string is sent unchanged; no time is computed in this method.
     */
    public void getScheduleHistory(String now, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getScheduleHistory(CustomApplication.getTeacherId(), now).enqueue(callback);
    }

    /**
     * Makes the same TEACHER-group teacherAddSelectTime call as
     * TeacherCourseService.addSelectTime.
     */
    public void addTeacherSelectTime(TeacherTimeAddRequest timeAddRequest, GsonCallback<CourseResponse> gsonCallback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHER).create(HttpApi.class).teacherAddSelectTime(timeAddRequest).enqueue(gsonCallback);
    }

    public void getTimeSlots(String date, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getTimeSlots(CustomApplication.getTeacherId(), date).enqueue(callback);
    }

    /**
     * The GsonCallback is raw, so the response type is not fixed by this method.
     */
    public void getMyInvitedNum(GsonCallback gsonCallback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getMyInvitedNum(CustomApplication.getTeacherId()).enqueue(gsonCallback);
    }

}
