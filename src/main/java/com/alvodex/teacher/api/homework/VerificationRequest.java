/*
 * Drives phone verification against the API server: requesting a code, checking a code, binding a
 * phone and checking the old phone. Each method builds its own call and reports raw text to a
 * StringCallback, leaving the order of these steps to callers.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class VerificationRequest {
    @Inject
    public VerificationRequest(){

    }

    public void getVerificationCode(String phone, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getVerficationCode(phone).enqueue(callback);
    }

    public void checkVerificationCode(String phone, String verificationCode, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).checkVerficationCode(phone, verificationCode).enqueue(callback);
    }

    public void bindPhone(String phone, String strRand, StringCallback callback) {
        // phone and strRand are sent unchanged to HttpApi.bindPhone.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).bindPhone(phone, strRand).enqueue(callback);
    }

    public void checkOldPhone(String phone, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).checkOldPhone(phone).enqueue(callback);
    }
}
