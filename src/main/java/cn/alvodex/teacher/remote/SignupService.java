/*
 * Sends phone, password, otc and nickName to HttpApi.signup on the API Retrofit instance. The
 * reply arrives asynchronously through the StringCallback, and Dagger can build the service
 * through its @Inject constructor.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class SignupService {

    @Inject
    public SignupService() {}

    public void signup(String phone, String password, String otc, String nickName, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API)
                .create(HttpApi.class).signup(phone, password, otc, nickName).enqueue(callback);
    }
}
