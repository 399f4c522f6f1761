/*
 * Requests an OssPolicy for the given directories and id through the Rx Gson adapter and delivers
 * the parsed policy to the GsonCallback asynchronously.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.OssPolicy;

import retrofit2.Call;

/**
 * 班级
 */
public class ClassInteractors {

    /**
     * 获取OSS上传策略
     */
    public void getOss(String dirs,String id,GsonCallback<OssPolicy> callback){
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // dirs and id are passed unchanged as strings.
        Call<OssPolicy> call = httpApi.getOssPolicy(dirs, id, TeacherApplication.token());
        call.enqueue(callback);
    }
}
