/*
 * Requests the books of a course through the Rx Gson adapter, and the GsonCallback receives the
 * response parsed as a list of Bookshelf.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.Bookshelf;

import java.util.List;

import retrofit2.Call;

public class BookShelfInteractors {
    /**
     * 加载课程信息
     *
     * @param etag       课本更新判断标示
     * @param courseID   课程id
     * @param baseListener   监听器
     */
    public void loadingBookData(String etag, long courseID, GsonCallback<List<Bookshelf>> baseListener) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // The etag and courseID go to the server as given, with the token read at call time.
        Call<List<Bookshelf>> call = httpApi.getBook(etag, courseID, TeacherApplication.token());
        call.enqueue(baseListener);
    }
}
