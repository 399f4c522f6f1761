/*
 * Collects one answer field by field as HttpHelper sets it. The URL is fixed at construction, and
 * setHeader keeps one value per name, so a later value for the same name replaces the earlier one.
 */
package cn.jiguang.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer HttpHelper builds: status code (HTTP, or HttpHelper's own 29xx/30xx codes for
 * failures), body text and the headers it copied.
 */
public class HttpResponse {
    private final String url;
    private int statusCode;
    private String responseBody;
    /**
     * A HashMap, so header names are matched with their exact case.
     */
    private final Map<String, String> headers = new HashMap<>();

    public HttpResponse(String url) {
        this.url = url;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }
}
