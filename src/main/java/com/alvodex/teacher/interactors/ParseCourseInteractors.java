/*
 * Sends course-related requests without blocking. Each method builds an HttpApi proxy from a
 * RestApiAdapter instance and creates a Retrofit Call that carries the session token read from
 * TeacherApplication. It then enqueues the call with the caller's callback. Nothing is returned
 * and no state is kept between calls, so results and failures reach the caller only through that
 * callback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StreamCallback;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ParseCourseInteractors {
    public void parseCourseInfo(String courseid, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter
            .getStringInstance()
            .create(HttpApi.class);
        // The course id is forwarded unchanged; the token is read at call time rather than stored
        // in this object.
        Call<String> call = httpApi.parseCourseInfo(courseid, TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * Uses the same getStringInstance() adapter as parseCourseInfo, but the endpoint yields a raw
     * ResponseBody, handed to a StreamCallback instead of a String.
     */
    public void parseLessonInfo(String courseid, StreamCallback streamCallback) {
        HttpApi httpApi = RestApiAdapter
            .getStringInstance()
            .create(HttpApi.class);
        Call<ResponseBody> call = httpApi.parseLessonInfo(courseid, TeacherApplication.token());
        call.enqueue(streamCallback);
    }

    /**
     * Unlike the two parse methods, this builds its proxy from courseDetailInstance() and
     * identifies the record by a long id rather than a course id string.
     */
    public void checkCourseStatus(long worKOrderID, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter
                .courseDetailInstance()
                .create(HttpApi.class);
        Call<String> stringCall = httpApi.checkCourseStatsu(worKOrderID, TeacherApplication.token());
        stringCall.enqueue(stringCallback);

    }
}
