/*
 * Returns lazy RxJava Observables for the user's city and for a city's oral-English bookshelf,
 * both built on the API server's Retrofit interface; callers choose the threads and subscribe.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.model.OralEnglishBookShelf;
import com.alvodex.teacher.model.UserCity;

import rx.Observable;

public final class CityRepository {
    public final Observable<OralEnglishBookShelf> getOralEnglishData(String city) {
        // No request is sent until the returned Observable is subscribed.
        Observable<OralEnglishBookShelf> oralEnglishDataOfCity = RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getOralEnglishDataOfCity(city);
        return oralEnglishDataOfCity;
    }

    public final Observable<UserCity> getUserCity() {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class);
        Observable<UserCity> userCity = httpApi.getUserCity();
        return userCity;
    }
}
