/*
 * Asks the TEACHER endpoint whether the current user is an active teacher or a trial teacher; the
 * user id comes from CustomApplication at call time, not from the caller.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class TeacherStatusRequest {
    @Inject
    public TeacherStatusRequest(){

    }

    /**
     * 查询是否为活跃老师
     * @param callback 回调
     */
    public void queryActiveTeacher(XsonCallback callback) {
        // The id is read on each call, so a change of user shows in the next query.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHER).create(HttpApi.class).isActiveTeacher(CustomApplication.getUserId()).enqueue(callback);
    }

    /**
     * 查询是否为试用老师
     * @param callback 回调
     */
    public void queryRehearsalTeacher(XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHER).create(HttpApi.class).isRehearsalTeacher(CustomApplication.getUserId()).enqueue(callback);
    }
}
