/*
 * Requests an OssPolicy for the given type and object key on the API Retrofit instance, delivered
 * asynchronously to a GsonCallback. Unlike the other services, it has no @Inject constructor.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.OssPolicy;
import cn.selvonia.commons.converter.GsonCallback;

public class OssPolicyService {

    public void getOssPolicy(String type, String objectKey, GsonCallback<OssPolicy> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API)
                .create(HttpApi.class).getOssPolicy(type, objectKey).enqueue(callback);
    }

}
