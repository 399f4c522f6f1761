/*
 * Fetches the order-grabbing information for the current user and submits a grab for one order.
 * Both requests go through RestApiAdapter's schedule instance, and their raw responses go to an
 * XsonCallback. The @Inject constructor lets Dagger create instances, and grabOrder serializes a
 * GrabOneOrder to JSON with GsonU.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.GrabOneOrder;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class GrabSingleOrderInteractor {

    @Inject
    public GrabSingleOrderInteractor(){
    }

    public void getGrabOrderInfo(XsonCallback callback) {
        HttpApi httpApi = RestApiAdapter.scheduleInstance().create(HttpApi.class);
        // The user id comes from TeacherApplication.userID() at call time, not from a parameter.
        Call<String> call = httpApi.grabOrderInfo(TeacherApplication.userID(), TeacherApplication.token());
        call.enqueue(callback);
    }

    public void grabOrder(GrabOneOrder grabOne, XsonCallback baseCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),GsonU.string(grabOne));
        HttpApi httpApi = RestApiAdapter.scheduleInstance().create(HttpApi.class);
        Call<String> call = httpApi.grabOrder(requestBody, TeacherApplication.token());
        call.enqueue(baseCallback);
    }
}
