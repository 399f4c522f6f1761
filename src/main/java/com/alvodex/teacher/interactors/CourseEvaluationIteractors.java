package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.PostEvaluationInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CourseEvaluationIteractors {

    /**
     * 获取评价提交问题
     * @param workOrderId: 工单id
     * @param listener : 监听者
      */
    public void getEvaluationData(String workOrderId, StringCallback listener) {
        // This request uses fishcardInstance, while the other two evaluation requests use
        // evaluationInstance. Keep each request on its own adapter.
        HttpApi httpApi = RestApiAdapter.fishcardInstance().create(HttpApi.class);
        Call<String> call = httpApi.getEvaluationData(workOrderId, TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 获取上次评价内容
     * @param studentId: 学生id
     * @param workOrderId: 工单id
     * @param courseType: 课程类型
     * @param listener: 监听者
     */
    public void getLastEvaluationData(long studentId, String workOrderId, String courseType, StringCallback listener) {
        HttpApi httpApi = RestApiAdapter.evaluationInstance().create(HttpApi.class);
        // The concatenation turns the numeric studentId into its decimal text, for example 1024
        // becomes "1024".
        Call<String> call = httpApi.getLastEvaluationData("" + studentId, workOrderId, courseType, TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 提交评价内容
     * @param postInfo:提交的信息内容
      */
    public void postEvaluationData(PostEvaluationInfo postInfo, StringCallback listener) {
        HttpApi httpApi = RestApiAdapter.evaluationInstance().create(HttpApi.class);
        // postInfo is serialized with GsonU and sent as the JSON body.
        String content = GsonU.string(postInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<String> call = httpApi.postEvaluationData(requestBody, TeacherApplication.token());
        call.enqueue(listener);
    }

}
