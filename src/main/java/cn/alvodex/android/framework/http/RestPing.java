/*
 * Lazily builds one shared Retrofit instance for ping requests, backed by its own OkHttpClient
 * with a request interceptor and a 5-second connect timeout. Responses are converted as strings,
 * and calls are adapted to RxJava.
 */
package cn.alvodex.android.framework.http;

import cn.selvonia.commons.converter.StringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RestPing {


    private static OkHttpClient pingClient;
    static Retrofit     pingInstance = null;


    public static Retrofit pingInstance() {
        if (pingClient == null) {
            RequestInterceptor httpLoggingInterceptor = new RequestInterceptor();
            pingClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        // Built once and then reused, so RetrofitProvider.baseUrl is read only on the first call;
        // later changes to it do not reach this instance.
        if (pingInstance == null) {
            pingInstance = new Retrofit.Builder()
                    .baseUrl(RetrofitProvider.baseUrl)
                    .client(pingClient)
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        }
        return pingInstance;
    }

}
