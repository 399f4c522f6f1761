/*
 * Sends HTTP requests with OkHttp: an asynchronous GET whose result goes to the caller's callback,
 * and a blocking XML POST that returns the response. The POST uses one client shared by all
 * instances, built by the first constructor call with a 30-second connect timeout and a 15-second
 * read timeout.
 */
package cn.alvodex.android.framework.http;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    private static OkHttpClient client;

    public OkHttpHelper() {
        // Built lazily on the first construction; every later instance reuses the same client.
        if (client == null) {
            client = createClient();
        }
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    public void getAsync(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The GET runs on a client created here with OkHttp's default settings, so the timeouts
        // set in createClient do not apply to it.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callback);
    }

    public Response postXml(String url, Headers headers, String xml) throws IOException {
        url = Uri.parse(url).toString();
        CacheControl cacheControl = null;
        // Makes the request go to the network instead of being answered from a cached response.
        cacheControl = CacheControl.FORCE_NETWORK;
        Request.Builder builder = new Request.Builder();
        // Null or empty headers leave the builder's default headers.
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        // The body is the XML encoded as UTF-8 bytes, sent with a text/xml content type.
        builder.post(RequestBody.create(MediaType.parse("text/xml;charset=utf-8"), xml.getBytes("utf-8")))
                .url(url);
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        Request request = builder.build();
        // Blocks the calling thread until the response arrives or an IOException is thrown; the
        // caller owns the returned Response and has to close it.
        Response response = client.newCall(request).execute();
        return response;
    }
}
