/*
 * Sends account-setting changes and an authentication query for the logged-in user. Every method
 * builds an HttpApi from getStringInstance(), appends TeacherApplication.token() as the last
 * argument, and enqueues the call with the given StringCallback. Responses come back as plain
 * strings for the caller to interpret.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class PersonSettingInteractors {
    public void changePassword(String originalPwd, String newPwd, StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // Both the original and the new password are sent in one request, together with the token.
        Call<String> call = httpApi.changePassword(originalPwd, newPwd, TeacherApplication.token());
        call.enqueue(baseListener);
    }

    public void changeNickname(String newName, StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        Call<String> call = httpApi.changeNickname(newName, TeacherApplication.token());
        call.enqueue(baseListener);
    }

    public void changeAvatar(String figure, StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The figure string is passed through as given; this method does not upload or check any
        // file.
        Call<String> call = httpApi.changeAvatar(figure, TeacherApplication.token());
        call.enqueue(baseListener);
    }

    public void getAuthentication(StringCallback baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getStringInstance()
                .create(HttpApi.class);
        // The only argument is the token, so the request identifies the user by session alone.
        Call<String> call = httpApi.getAuthentication(TeacherApplication.token());
        call.enqueue(baseListener);
    }
}
