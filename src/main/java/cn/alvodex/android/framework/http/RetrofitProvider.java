package cn.alvodex.android.framework.http;

import cn.selvonia.commons.converter.StringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitProvider {

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    /**
     * Root of the server the ping goes to. The app passes in its configured API root (setBaseUrl);
     * a new root rebuilds the Retrofit here and in RestPing on their next use.
     */
    static String baseUrl = "http://api.example";

    public static void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
        RestPing.pingInstance = null;
    }

    /**
     * Builds the client and Retrofit once (the Retrofit again after setBaseUrl), then returns the
     * same instance on every later call.
     */
    public static Retrofit getRetrofit() {
        if (okHttpClient == null) {
            RequestInterceptor interceptor = new RequestInterceptor();
            // Every request passes through RequestInterceptor and has a 5 s connect timeout.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
