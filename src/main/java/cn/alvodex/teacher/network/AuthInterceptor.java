/*
 * Adds the current access token as a query parameter and the configured extra headers to each
 * outgoing request. The server config and token are read from the application on every call, so a
 * change to either applies to the next request. URLs containing the ping, login, ip or info paths
 * under apiUrl, or containing assets.service.example, go out without a token.
 */
package cn.alvodex.teacher.network;

import android.support.v4.util.SimpleArrayMap;

import cn.alvodex.teacher.CustomApplication;
import cn.selvonia.commons.tools.StringU;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ApiConfig serverConfig = CustomApplication.getInstance().getServerConfig();
        SimpleArrayMap<String, String> headers = serverConfig.getHeaders();
        final Request request = chain.request();
        // You can change HTTP method too.
        final Request.Builder newRequestBuilder = request.newBuilder();
        HttpUrl httpUrl = request.url();
        String apiUrl = serverConfig.getApiUrl();
        if (!StringU.containsAny(httpUrl.toString(), apiUrl + "/ping", apiUrl + "/login", apiUrl + "/ip", apiUrl + "/info", "assets.service.example")) {
            // If the URL already has a query string the token is joined with '&', otherwise with
            // '?'; for example ".../list?page=2" becomes ".../list?page=2&access_token=<token>".
            if (StringU.contains(httpUrl.toString(), "?")) {
                newRequestBuilder.url(httpUrl.toString() + "&access_token=" + CustomApplication.getAccessToken());
            } else {
                newRequestBuilder.url(httpUrl.toString() + "?access_token=" + CustomApplication.getAccessToken());
            }
        }
        // The header map is null until ApiConfig.addLanguage or addProject has run, so requests
        // then go out with only the token.
        if (headers != null) {
            int size = headers.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String key = headers.keyAt(i);
                    // 不要省略了这样一个循环，不需要折叠
                    // noinspection UseBulkOperation
                    newRequestBuilder.addHeader(key, headers.get(key));
                }
            }
        }

        return chain.proceed(newRequestBuilder.build());
    }
}
