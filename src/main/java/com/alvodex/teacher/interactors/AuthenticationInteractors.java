/*
 * Sends the two authentication requests. Each builds a fresh HttpApi proxy from RestApiAdapter's
 * string instance and enqueues it with the caller's StringCallback, which later receives the raw
 * response text. Both attach TeacherApplication.token() as read at the moment of the call.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import retrofit2.Call;

public class AuthenticationInteractors {

    /**
     * 获取认证信息
     */
    public void getAuthentication(StringCallback listener) {
        HttpApi logoutApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        Call<String> call = logoutApi.getAuthentication(TeacherApplication.token());
        call.enqueue(listener);
    }

    /**
     * 新教师认证
     * @param url: 图片地址
     * @param type: 学校
     * @param userID: 用户id
     * @param bookID:课本id，为0时不提交
     */
    public void sendAuthenticationImage(String url, String type, long userID, long bookID, StringCallback listener) {
        HttpApi logoutApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        Call<String> call;
        // A bookID of 0 picks the HttpApi overload that has no book argument, so no book is sent.
        // Any other value, such as 5, goes to the overload that includes it.
        if(bookID==0) {
            call = logoutApi.getAuthentication(url, type, userID, TeacherApplication.token());
        } else {
            call = logoutApi.getAuthentication(url, type, userID, bookID, TeacherApplication.token());
        }
        call.enqueue(listener);
    }
}
