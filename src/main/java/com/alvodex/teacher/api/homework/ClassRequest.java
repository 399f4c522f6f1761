/*
 * Fetches a teacher's classes and the students in or outside those classes from the API server;
 * the class list comes back as an Observable, and the student lists go to a GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;

import java.util.List;

import rx.Observable;

/**
 * 获取老师所有班级
 */
public class ClassRequest {

    /**
     * Nothing is fetched until a caller subscribes to the returned Observable.
     */
    public Observable<List<ClassItem>> getClassList() {
        return RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getClassList();
    }

    /**
     * 获取班级里面学生信息
     */
    public void getClassMatesInfo(String token, int pushMsg, GsonCallback<List<ClassMate>> callback) {
        // pushMsg is passed through unchanged as the second argument of getClassMatesInfo.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getClassMatesInfo(token, pushMsg).enqueue(callback);
    }

    /**
     * 获取老师没在班级里面的学生
     */
    public void getStudentsWithoutClass(String token, GsonCallback<List<ClassMate>> callback) {
        // Same result type as getClassMatesInfo, a list of ClassMate.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getStudentsWithoutClass(token).enqueue(callback);
    }
}
