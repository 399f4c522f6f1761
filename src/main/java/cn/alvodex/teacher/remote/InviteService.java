/*
 * Sends two asynchronous requests on the FISHCARD Retrofit instance, each tagged with
 * CustomApplication's current user id and answered through a GsonCallback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.selvonia.commons.converter.GsonCallback;

import javax.inject.Inject;

public class InviteService {

    @Inject
    public InviteService() {
    }

    public void listInvitedStudents(int page, int pageSize, GsonCallback<ApiResponse<InvitedInfo>> callback) {
        // Arguments go to getInvitedMyStudentsList as user id, pageSize, page. This is the reverse
        // of this method's page, pageSize order, so callers pass page first.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD)
                .create(HttpApi.class).getInvitedMyStudentsList(CustomApplication.getUserId(), pageSize, page).enqueue(callback);
    }

    public void checkInviteTime(long orderId, GsonCallback<ApiResponse> callback) {
        // The order id comes before the user id here.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD)
                .create(HttpApi.class).checkInviteTime(orderId, CustomApplication.getUserId()).enqueue(callback);
    }
}
