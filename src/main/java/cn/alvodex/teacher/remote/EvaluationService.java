/*
 * Loads and submits teacher evaluations: paged evaluation lists, medal data for a fishcard,
 * student avatars, and medal submissions. Each method builds an HttpApi proxy from RetrofitManager
 * and enqueues one request. All go to the FISHCARD group except the avatar lookup, which uses API.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.selvonia.commons.converter.GsonCallback;

public class EvaluationService {

    /**
     * The page size is fixed at 20 and the teacher id comes from CustomApplication, so callers
     * choose only the page number.
     */
    public void getEvaluationData(int page, GsonCallback<ApiResponse<EvaluationPage>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).
                create(HttpApi.class).getEvaluationData(CustomApplication.getTeacherId(), page, 20).enqueue(callback);
    }

    public void getMedals(String teacherId, long fishcardId, GsonCallback<ApiResponse<EvaluationMedal>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).
                create(HttpApi.class).getMedals(teacherId, fishcardId).enqueue(callback);
    }

    /**
     * Uses the API group, unlike the other methods here, and parses the reply straight into
     * AvatarBean without an ApiResponse wrapper.
     */
    public void getStudentAvatar(long studentIndex, GsonCallback<AvatarBean> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).
                create(HttpApi.class).getStudentAvatar(studentIndex).enqueue(callback);
    }

    /**
     * The MedalsSubmitBean is handed to HttpApi as an object; unlike ClassroomService's JSON
     * bodies, it is not turned into a RequestBody here.
     */
    public void submitEvaluation(long fishcardId, MedalsSubmitBean bean, GsonCallback<ApiResponse> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).
                create(HttpApi.class).submitEvaluation(fishcardId, bean).enqueue(callback);
    }


}
