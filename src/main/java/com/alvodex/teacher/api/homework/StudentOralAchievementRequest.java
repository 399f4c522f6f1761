/*
 * Fetches a student's oral achievements as StudentsAllOralInfo from the API server for an activity
 * uuid, a student id and an achievement type.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.model.StudentsAllOralInfo;
import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class StudentOralAchievementRequest {
    @Inject
    public StudentOralAchievementRequest(){

    }

    public void getStudentOralAchievement(String actUuid, String studentId, int achievementType, GsonCallback<StudentsAllOralInfo> callback){
        // HttpApi takes achievementType before studentId, so the order here differs from this
        // method's parameters.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getStudentOralAchievement(actUuid, achievementType, studentId).enqueue(callback);

    }
}
