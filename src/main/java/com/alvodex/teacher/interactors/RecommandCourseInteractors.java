/*
 * Requests course recommendations as raw strings. Each method builds an HttpApi from
 * getStringInstance(), forwards an etag plus the caller's ids with TeacherApplication.token()
 * last, and enqueues the call with the given StringCallback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class RecommandCourseInteractors {
    public void getDetaultRecommand(String etag, long courseID, StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The default recommendation is keyed by one course id.
        Call<String> call = httpApi.getDefaultRecommand(etag,
                courseID, TeacherApplication.token());
        call.enqueue(baseListener);
    }

    public void getGradeRecommand(String etag, long catalogID, long groupID,
                                  StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The grade variant narrows by both a catalog id and a group id.
        Call<String> call = httpApi.getGradeRecommand(etag, catalogID, groupID,
                TeacherApplication.token());
        call.enqueue(baseListener);
    }
}
