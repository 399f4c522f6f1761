/*
 * Manages a teacher's courses for one day and the adding and removing of selected times. The day
 * query builds its proxy from scheduleInstance() and delivers a string to an XsonCallback. The add
 * and delete calls use selectTimeInstance() and deliver a typed TeacherSelectTimeMsg. Each call
 * carries TeacherApplication.token() and is enqueued right away. Dagger builds instances through
 * the @Inject constructor and TeachingCourseInteractor_Factory.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeDel;
import com.alvodex.teacher.model.TeacherSelectTimeMsg;

import javax.inject.Inject;

import retrofit2.Call;

public class TeachingCourseInteractor {

    @Inject
    public TeachingCourseInteractor() {
    }

    public void getOneDayCourse(String etag, long teacherID, String date
            , XsonCallback xsonCallback) {
        HttpApi httpApi = RestApiAdapter
                .scheduleInstance()
                .create(HttpApi.class);
        // The teacher id comes from the caller rather than TeacherApplication.userID(), so any
        // teacher's day can be requested.
        Call<String> call = httpApi.getTeacherCourse(etag
                , teacherID
                , date
                , TeacherApplication.token());
        call.enqueue(xsonCallback);
    }

    /**
     * Deleting and adding both go through selectTimeInstance() and report a TeacherSelectTimeMsg.
     */
    public void delSelectTime(TeacherSelectTimeDel teacherSelectTimeDel, GsonCallback<TeacherSelectTimeMsg> callback) {
        HttpApi httpApi = RestApiAdapter
                .selectTimeInstance()
                .create(HttpApi.class);
        Call<TeacherSelectTimeMsg> call = httpApi.teacherDelSelectTime(teacherSelectTimeDel, TeacherApplication.token());
        call.enqueue(callback);
    }

    public void addSelectClass(TeacherSelectTimeAdd teacherSelectTimeAdd, GsonCallback<TeacherSelectTimeMsg> callback) {
        HttpApi httpApi = RestApiAdapter
                .selectTimeInstance()
                .create(HttpApi.class);
        // Calls the same teacherAddSelectTime endpoint and adapter as
        // ScheduleInteractor.teacherAddSelectTime, so both paths send identical requests.
        Call<TeacherSelectTimeMsg> call = httpApi.teacherAddSelectTime(teacherSelectTimeAdd, TeacherApplication.token());
        call.enqueue(callback);
    }
}
