/*
 * Holds the base URLs for each backend service plus the extra request headers for one server
 * setup. Lombok's @Data generates the accessors, and the two add methods create the header map on
 * first use; AuthInterceptor then attaches that map to each request.
 */
package cn.alvodex.teacher.network;

import android.support.v4.util.SimpleArrayMap;

import cn.selvonia.commons.tools.StringU;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiConfig implements Serializable{
    private String name;
    private String apiUrl;
    private String onlineApiUrl;
    private String baseUrl;
    private String assetsUrl;
    private String classUrl;
    private String fishcardUrl;
    private String teacherUrl;
    private String teachingServiceUrl;
    private String callPhoneUrl;
    private String evaluationUrl;
    /**
     * Public, and RetrofitManager reads it directly rather than through an accessor.
     */
    public String payUrl;
    /**
     * Stays null until addLanguage or addProject is called. Keys are header names, so calling the
     * same add method again replaces the earlier value.
     */
    private SimpleArrayMap<String, String> headers;

    public void addLanguage(String language) {
        if (headers == null) {
            headers = new SimpleArrayMap<>();
        }
        headers.put("Accept-Language", language);
    }

    public void addProject(String project) {
        if (headers == null) {
            headers = new SimpleArrayMap<>();
        }
        headers.put("x-be-product", project);
    }

    public String getServerDBName() {
        return StringU.substringBefore(StringU.substringAfterLast(apiUrl, "://"), "/");
    }

    @Override
    public String toString() {
        // Written by hand and so replaces Lombok's version. Only four of the URL fields and the
        // headers appear in the output.
        return "{\"apiUrl\":\"" + apiUrl
                + "\", \"onlineApiUrl\":\"" + onlineApiUrl
                + "\", \"baseUrl\":\"" + baseUrl
                + "\", \"assetsUrl\":\"" + assetsUrl
                + "\", \"headers\":" + headers + "}";
    }
}
