/*
 * Builds and caches one Retrofit instance per backend service and hands them out by ApiType, each
 * pointed at a base URL from the application's ApiConfig. All instances share one OkHttpClient
 * carrying AuthInterceptor, so every service gets the token and extra headers. getRetrofit builds
 * everything on first use. reset drops the Retrofit instances so the next getRetrofit rebuilds
 * them from the current config, while the OkHttpClient is kept. Each instance registers
 * StringConverterFactory before Gson, so Retrofit consults it first, and the RxJava adapter lets
 * service methods return Observables.
 */
package cn.alvodex.teacher.network;

import android.support.v4.util.SimpleArrayMap;

import cn.alvodex.android.framework.http.RequestInterceptor;
import cn.alvodex.teacher.CustomApplication;
import cn.selvonia.commons.converter.StringConverterFactory;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理工具类
 */
public class RetrofitManager {

    /**
     * Maps each ApiType to its instance. It is null before the first initRetrofit, and getRetrofit
     * treats an empty map the same way.
     */
    private static SimpleArrayMap<ApiType, Retrofit> retrofitMap;
    /**
     * Each cached instance is built only while its field is null, so it survives repeated
     * initRetrofit calls until reset clears it.
     */
    private static Retrofit apiRetrofit;
    private static Retrofit onlineApiRetrofit;
    private static Retrofit baseRetrofit;
    private static Retrofit assetsRetrofit;
    private static Retrofit fishcardRetrofit;
    private static Retrofit teacherRetrofit;
    private static Retrofit teachingServiceRetrofit;
    private static Retrofit callPhoneRetrofit;
    private static Retrofit evaluationRetrofit;
    private static Retrofit ocrRetrofit;
    private static Retrofit payRetrofit;

    /**
     * Created once and never cleared, not even by reset, so its interceptor set stays as it was on
     * first build.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Each constant is bound to exactly one instance in initRetrofit. OCR has no URL field of its
     * own and is derived from the base URL.
     */
    public enum ApiType {
        API,
        BASE,
        ONLINEAPI,
        ASSETS,
        FISHCARD,
        TEACHER,
        TEACHINGSERVICE,
        CALLPHONE,
        EVALUATION,
        OCR,
        PAY
    }

    /**
     * Rebuilds lazily when the map is missing or empty, which is the state right after reset.
     */
    public static Retrofit getRetrofit(ApiType type) {

        if (retrofitMap == null || retrofitMap.isEmpty()) {
            initRetrofit();
        }

        return retrofitMap.get(type);
    }

    /**
     * Always allocates a fresh map but reuses any non-null cached instance. Calling this without
     * reset first therefore keeps the old base URLs even if the config has changed.
     */
    public static void initRetrofit() {
        retrofitMap = new SimpleArrayMap<>();

        // The URLs are captured from this config when each instance is built; later edits to the
        // config don't reach existing instances.
        ApiConfig apiConfig = CustomApplication.getInstance().getServerConfig();

        Gson gson = new Gson();


        // Whether RequestInterceptor is included depends on the framework state at this first
        // build only. If it wasn't initialized then, later calls never add it.
        if (okHttpClient == null) {
            AuthInterceptor authInterceptor = new AuthInterceptor();
            // RequestInterceptor is added only if the framework was already initialized when the
            // client was first built. AuthInterceptor is added first, so it runs before
            // RequestInterceptor.
            if (CustomApplication.getInstance().isFrameworkInitialized()) {
                RequestInterceptor fInterceptor = new RequestInterceptor();
                okHttpClient = new OkHttpClient.Builder().addInterceptor(authInterceptor).addInterceptor(fInterceptor).build();
            } else {
                okHttpClient = new OkHttpClient.Builder().addInterceptor(authInterceptor).build();
            }
        }

        if (apiRetrofit == null) {
            // Retrofit rejects a null base URL and one whose path doesn't end in '/', so each URL
            // field read below must be set in that form.
            apiRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getApiUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        if (onlineApiRetrofit == null) {
            onlineApiRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getOnlineApiUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        if (baseRetrofit == null) {
            baseRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getBaseUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        if (assetsRetrofit == null) {
            assetsRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getAssetsUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        if (fishcardRetrofit == null) {
            fishcardRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getFishcardUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        if (teacherRetrofit == null) {
            teacherRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getTeacherUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        if (teachingServiceRetrofit == null) {
            teachingServiceRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getTeachingServiceUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        if (callPhoneRetrofit == null) {
            callPhoneRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getCallPhoneUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        if (evaluationRetrofit == null) {
            evaluationRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getEvaluationUrl())
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        // The paper service lives under the configured base server.
        if (ocrRetrofit == null) {
            ocrRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.getBaseUrl() + "/paper-service/")
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        if(payRetrofit == null) {
            payRetrofit = new Retrofit.Builder()
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiConfig.payUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        // All eleven types are put on every call, so getRetrofit finds a value for any ApiType
        // once this returns.
        retrofitMap.put(ApiType.API, apiRetrofit);
        retrofitMap.put(ApiType.BASE, baseRetrofit);
        retrofitMap.put(ApiType.ONLINEAPI, onlineApiRetrofit);
        retrofitMap.put(ApiType.ASSETS, assetsRetrofit);
        retrofitMap.put(ApiType.FISHCARD, fishcardRetrofit);
        retrofitMap.put(ApiType.TEACHER, teacherRetrofit);
        retrofitMap.put(ApiType.TEACHINGSERVICE, teachingServiceRetrofit);
        retrofitMap.put(ApiType.CALLPHONE, callPhoneRetrofit);
        retrofitMap.put(ApiType.EVALUATION, evaluationRetrofit);
        retrofitMap.put(ApiType.OCR, ocrRetrofit);
        retrofitMap.put(ApiType.PAY, payRetrofit);
    }

    /**
     * Expects initRetrofit to have run already, since it clears retrofitMap without a null check.
     * Leaving the map empty makes the next getRetrofit rebuild every instance from the current
     * ApiConfig, while the OkHttpClient is reused.
     */
    public static void reset() {
        retrofitMap.clear();
        assetsRetrofit = apiRetrofit = baseRetrofit = onlineApiRetrofit = fishcardRetrofit
                = teacherRetrofit = teachingServiceRetrofit = callPhoneRetrofit
                = evaluationRetrofit = ocrRetrofit = payRetrofit = null;
    }
}
