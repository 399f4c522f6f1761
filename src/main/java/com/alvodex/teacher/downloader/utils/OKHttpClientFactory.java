/*
 * Wraps one shared OkHttp client for the downloader: download and post run the request on the
 * calling thread and return the open response, while get queues it and reports through the
 * callback on OkHttp's own thread.
 */
package com.alvodex.teacher.downloader.utils;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求: blocking download and post, and an asynchronous get. The caller closes the
 * response body of the blocking calls.
 */
public class OKHttpClientFactory {

    /**
     * Static and built once, so every instance shares this client's connection pool and its 15 s
     * connect and 30 s read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** GETs the URI and returns the response, whose body is read by the caller. */
    public Response download(Uri uri) throws IOException {
        return CLIENT.newCall(new Request.Builder().url(uri.toString()).build()).execute();
    }

    /**
     * POSTs the body with the given headers; its media type is the headers' Content-Type (text/xml
     * when there is none).
     */
    public Response post(String url, Headers headers, String body) throws IOException {
        String type = headers == null ? null : headers.get("Content-Type");
        // Null headers and a missing Content-Type both fall back to text/xml; with Content-Type
        // application/json the body goes out as JSON, and a null body is sent as an empty string.
        RequestBody requestBody = RequestBody.create(MediaType.parse(type == null ? "text/xml" : type), body == null ? "" : body);
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        if (headers != null) {
            // Replaces the builder's headers with this whole set.
            builder.headers(headers);
        }
        return CLIENT.newCall(builder.build()).execute();
    }

    /** GETs the URL in the background; the callback is told of the response or the failure. */
    public void get(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
