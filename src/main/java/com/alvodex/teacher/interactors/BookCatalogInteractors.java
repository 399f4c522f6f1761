/*
 * Requests one book's catalog through a Gson adapter, sending the etag, the book id and the
 * current token, so the GsonCallback receives a parsed Bookshelf.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.Bookshelf;

import retrofit2.Call;

public class BookCatalogInteractors {

    /**
     * 加载课本目录
     *
     * @param etag       课本更新判断标示
     * @param baseListener   监听器
     */
    public void loadBookCatalog(String etag, String bookID, GsonCallback<Bookshelf> baseListener) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // bookID stays a String here and is passed on unchanged.
        Call<Bookshelf> call = httpApi.getBookCatalog(etag, bookID, TeacherApplication.token());
        call.enqueue(baseListener);
    }
}
