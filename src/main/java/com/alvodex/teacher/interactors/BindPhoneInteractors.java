/*
 * Sends the phone-binding requests: ask for a verification code, check a code, and bind the phone
 * with a code. Each method builds an HttpApi from RestApiAdapter's Rx string instance, attaches
 * the current token and enqueues one request with the given StringCallback. No order is enforced
 * here, and each method is an independent request.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class BindPhoneInteractors {

    /**
     * 获取验证码
     *
     * @param phoneNum    手机号码
     * @param listener    监听器
     */
    public void getVerficationCode(String phoneNum, StringCallback listener) {
        HttpApi httpApi = RestApiAdapter.getRxStringInstance().create(HttpApi.class);
        Call<String> call = httpApi.getVerficationCode(phoneNum, TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 检验验证码
     *
     * @param phoneNum    手机号码
     * @param verificaionCode 验证码
     * @param stringCallback  监听器
     */
    public void checkVerficationCode(String phoneNum, String verificaionCode, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getRxStringInstance().create(HttpApi.class);
        Call<String> call = httpApi.checkVerficationCode(phoneNum, verificaionCode, TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * 绑定手机
     *
     * @param phoneNum  手机号码
     * @param verficationCode 验证码
     * @param stringCallback  监听器
     */
    public void bindPhone(String phoneNum, String verficationCode,StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.getRxStringInstance().create(HttpApi.class);
        // The code is sent as given; nothing here checks that checkVerficationCode ran or
        // succeeded first.
        Call<String> call = httpApi.bindPhone(phoneNum, verficationCode, TeacherApplication.token());
        call.enqueue(stringCallback);
    }
}
