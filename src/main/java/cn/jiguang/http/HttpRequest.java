/*
 * Holds one request's settings for HttpHelper to read through the getters. The constructor sets
 * only the URL, so body and headers start null, both time-outs start at -1 and the answer body is
 * read by default.
 */
package cn.jiguang.http;

import java.util.Map;

/**
 * A request for HttpHelper: URL, optional body and headers, time-outs (negative keeps the
 * connection's default) and whether the answer body is read.
 */
public class HttpRequest {
    private String url;
    private byte[] body;
    private Map<String, String> headers;
    /**
     * In milliseconds when not negative, as is usual for a URL connection time-out.
     */
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private boolean needResponse = true;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }
}
