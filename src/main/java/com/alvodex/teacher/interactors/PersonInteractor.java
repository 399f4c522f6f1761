/*
 * Queries two teacher-status endpoints for the current user. Each method builds an HttpApi from
 * teacherInstance(), sends TeacherApplication's user ID and token, and enqueues the call with the
 * supplied XsonCallback. The @Inject constructor lets Dagger build it through
 * PersonInteractor_Factory.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import javax.inject.Inject;

import retrofit2.Call;

public class PersonInteractor {

    @Inject
    public PersonInteractor() {
    }

    public void isActiveTeacher(XsonCallback xsonCallback) {
        HttpApi httpApi = RestApiAdapter
                .teacherInstance()
                .create(HttpApi.class);
        // The user ID and token are read from TeacherApplication each time the method runs, not
        // cached here.
        Call<String> call = httpApi.isActiveTeacher(TeacherApplication.userID(),
                TeacherApplication.token());
        call.enqueue(xsonCallback);
    }

    /**
     * Shares the teacherInstance() adapter; only the endpoint method differs.
     */
    public void isRehearsalTeacher(XsonCallback xsonCallback) {
        HttpApi httpApi = RestApiAdapter
                .teacherInstance()
                .create(HttpApi.class);
        Call<String> call = httpApi.isRehearsalTeacher(TeacherApplication.userID(),
                TeacherApplication.token());
        call.enqueue(xsonCallback);
    }
}
