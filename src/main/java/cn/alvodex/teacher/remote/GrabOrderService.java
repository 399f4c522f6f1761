/*
 * Issues two asynchronous calls on the FISHCARD Retrofit instance, both reporting to the caller's
 * XsonCallback via enqueue.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.TeacherWorkorder;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GrabOrderService {

    @Inject
    public GrabOrderService() {}

    /**
     * Looks up work-order info for the current user id from CustomApplication; a new HttpApi proxy
     * is created for each call.
     */
    public void grabOrderInfo(XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD)
                .create(HttpApi.class).grabOrderInfo(CustomApplication.getUserId()).enqueue(callback);
    }

    public void grabOrder(TeacherWorkorder teacherWorkorder, XsonCallback callback) {
        // The work order is turned into text by GsonU.string and sent as the request body with
        // type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonU.string(teacherWorkorder));
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD)
                .create(HttpApi.class).grabOrder(body).enqueue(callback);
    }
}
