/*
 * Declares a Retrofit GET on the relative path "ping" whose body comes back as a String.
 */
package cn.alvodex.android.framework.http;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PingApi {
    @GET("ping")
    Call<String> ping();
}
