/*
 * Fetches a teacher's books from the API endpoint group. getBook builds an HttpApi proxy through
 * RetrofitManager on each call and enqueues the request, so a list of BookInfo arrives later on
 * the callback.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.BookInfo;
import cn.selvonia.commons.converter.GsonCallback;

import java.util.List;

import javax.inject.Inject;

public class BookService {

    @Inject
    public BookService() {

    }

    public void getBook(String teacherId, long bookId, GsonCallback<List<BookInfo>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getBook(teacherId, bookId).enqueue(callback);
    }

}
