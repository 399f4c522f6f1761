package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.BookInfo;
import cn.selvonia.commons.converter.GsonCallback;

import javax.inject.Inject;

public class BookCatalogService {

    @Inject
    public BookCatalogService() {

    }

    /**
     * The book id is a String here but a long in BookService.getBook, and the callback expects a
     * single BookInfo.
     */
    public void getBookCatalog(String teacherId, String bookId, GsonCallback<BookInfo> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getBookCatalog(teacherId, bookId).enqueue(callback);
    }

}
