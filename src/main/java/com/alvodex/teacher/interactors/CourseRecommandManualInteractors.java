/*
 * Requests recommended course manuals for several lessons and users at once. Both id arrays and
 * the current token go through the string adapter, and the raw response returns to the
 * StringCallback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

/**
 * 课程手册
 */
public class CourseRecommandManualInteractors {

    /**
     * 获取手册
     * @param lessonIds : lesson id列
     * @param userID: 用户id列
     * @param listener
     */
    public void getRecommandManual(String[] lessonIds, String[] userID, StringCallback listener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // Both arrays are passed exactly as given.
        Call<String> call = httpApi.courseRecommandManual(lessonIds, userID, TeacherApplication.token());
        call.enqueue(listener);
    }

}
