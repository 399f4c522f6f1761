/*
 * Covers a teacher's schedule: reading a month's schedule, reading time slots, and adding selected
 * times. The read calls build their HttpApi from scheduleInstance() and send TeacherApplication's
 * user ID and token. The add call uses selectTimeInstance() and sends the token. Each call is
 * enqueued with the caller's callback. The @Inject constructor lets ScheduleInteractor_Factory
 * create instances for Dagger.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeMsg;

import javax.inject.Inject;

import retrofit2.Call;

public class ScheduleInteractor {

    @Inject
    public ScheduleInteractor() {
    }

    public void getSchedule(String yearmonth, XsonCallback xsonCallback) {
        HttpApi httpApi = RestApiAdapter
                .scheduleInstance()
                .create(HttpApi.class);
        // The yearmonth string sits between the user ID and the token and is forwarded unchanged.
        Call<String> call = httpApi.getSchedule(TeacherApplication.userID()
                , yearmonth
                , TeacherApplication.token());
        call.enqueue(xsonCallback);
    }

    /**
     * Uses selectTimeInstance() rather than scheduleInstance() and gets a typed
     * TeacherSelectTimeMsg back.
     */
    public void teacherAddSelectTime(TeacherSelectTimeAdd teacherSelectTimeAdd
            , GsonCallback<TeacherSelectTimeMsg> callback) {
        HttpApi httpApi = RestApiAdapter
                .selectTimeInstance()
                .create(HttpApi.class);
        // The whole TeacherSelectTimeAdd object goes to the endpoint as one argument alongside the
        // token.
        Call<TeacherSelectTimeMsg> call = httpApi.teacherAddSelectTime(teacherSelectTimeAdd
                , TeacherApplication.token());
        call.enqueue(callback);
    }

    public void getTimeSlots(String time, StringCallback callback) {
        HttpApi httpApi = RestApiAdapter
                .scheduleInstance()
                .create(HttpApi.class);
        // Same adapter and user ID as getSchedule, but the time string selects slots and the reply
        // goes to a StringCallback.
        Call<String> call = httpApi.getTimeSlots(TeacherApplication.userID(), time, TeacherApplication.token());
        call.enqueue(callback);
    }
}
