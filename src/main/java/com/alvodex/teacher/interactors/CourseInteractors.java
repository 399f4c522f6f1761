/*
 * Uploads award information for a lesson. The awardInfo string is sent unchanged as an
 * application/json body together with the lesson id and the current token, and the raw response
 * goes to the StringCallback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CourseInteractors {

    /**
     * 上传奖励
     * @param lessonsId:课id
     * @param awardInfo: 奖励信息 (JSON)
     * @param listener
     */
    public void uploadAchievement(String lessonsId, String awardInfo, StringCallback listener) {
        // awardInfo must already be JSON, because it is wrapped as is and not serialized.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), awardInfo);
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        Call<String> call = httpApi.uploadAchievementOfThisLesson(lessonsId, requestBody, TeacherApplication.token());
        call.enqueue(listener);
    }
}
