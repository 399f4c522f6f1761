/*
 * OkHttp interceptor that writes one log line before passing the request down the chain and one
 * after the response returns, timing the call in between.
 */
package cn.alvodex.android.framework.http;

import cn.alvodex.android.framework.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each framework request (method and URL) and its answer (code and time taken); the
 * request itself goes out unchanged.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Wall-clock milliseconds; a start of 1000 and a finish of 1250 logs "(250 ms)".
        long start = System.currentTimeMillis();
        Logger.debug("http", request.method() + " " + request.url());
        // An IOException from proceed propagates uncaught, so a failed call leaves only the first
        // log line.
        Response response = chain.proceed(request);
        Logger.debug("http", response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
