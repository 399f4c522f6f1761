/*
 * Sends JSON strings to the API endpoint group for parsing through the HttpCourse interface rather
 * than HttpApi. Both methods build a proxy on each call, enqueue one request, and return the
 * server's reply as text on a StringCallback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpCourse;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.selvonia.commons.converter.StringCallback;

import javax.inject.Inject;

public class CourseParseService {

    @Inject
    public CourseParseService() {

    }

    public void parseCourseInfo(String json, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpCourse.class).parseCourseInfo(json).enqueue(callback);
    }

    public void parseLessonInfo(String json, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpCourse.class).parseLessonInfo(json).enqueue(callback);
    }
}
