/*
 * Fetches per-lesson student data as raw strings. Both methods build an HttpApi from
 * getStringInstance(), send a class id and lesson id with TeacherApplication.token(), and enqueue
 * the call with the given StringCallback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class StudentSituationInteractor {

    public void getSutdentSituation(int classID, String lessonId, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter
            .getStringInstance()
            .create(HttpApi.class);
        // Here the token is the first argument, before classID and lessonId, which differs from
        // the other calls in this package.
        Call<String> stringCall = httpApi.getSutentSituation(TeacherApplication.token(), classID, lessonId);
        stringCall.enqueue(stringCallback);
    }

    public void getStudyReport(String etag, int classID, String lessonId, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The report request adds an etag in front and puts the token last.
        Call<String> reportCall = httpApi.getSutentReport(etag, classID, lessonId, TeacherApplication.token());
        reportCall.enqueue(stringCallback);
    }

}
