/*
 * Fetches details of one invited student and accepts invitations, both through the FISHCARD
 * endpoint group. Each method builds an HttpApi proxy and enqueues one request.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.AcceptInviteModel;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.selvonia.commons.converter.GsonCallback;

import java.util.List;

import javax.inject.Inject;

public class StudentService {

    @Inject
    public StudentService() {

    }

    public void getMyStudentDetails(long studentId, GsonCallback<ApiResponse<InvitedStudentInfo>> callback) {
        // The teacher id comes from CustomApplication, and the fixed arguments 0 and 60 are passed
        // on every request.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getMyStudentDetails(studentId, CustomApplication.getTeacherId(), 0, 60).enqueue(callback);
    }

    public void acceptInvited(List<Long> ids, GsonCallback<ApiResponse> callback) {
        // The ids are wrapped in an AcceptInviteModel so they travel as one request object; no
        // check is made here, so an empty list is sent as it is.
        AcceptInviteModel acceptInviteModel = new AcceptInviteModel();
        acceptInviteModel.setIds(ids);
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).acceptInvited(acceptInviteModel).enqueue(callback);
    }


}
