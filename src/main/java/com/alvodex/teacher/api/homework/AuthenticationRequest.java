/*
 * Queries or submits identity authentication against the API server, choosing which HttpApi
 * overload to call from the user id.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

import retrofit2.Call;

public class AuthenticationRequest {
    @Inject
    public AuthenticationRequest() {

    }

    public void getAuthentication(StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getAuthentication().enqueue(callback);
    }

    public void getAuthenticationWithIds(String name, String cardNo, long schoolId, long useId, StringCallback callback) {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class);
        Call<String> call;
        // A useId of 0 leaves the id out and picks the three-argument call; any other value, such
        // as 7, is sent as a fourth argument.
        if (useId == 0) {
            call = httpApi.getAuthentication(name, cardNo, schoolId);
        } else {
            call = httpApi.getAuthentication(name, cardNo, schoolId, useId);
        }
        call.enqueue(callback);
    }
}
