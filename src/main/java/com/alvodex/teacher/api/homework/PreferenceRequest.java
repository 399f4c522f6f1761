/*
 * Sets, updates and reads a user's preference settings on the API server; all three methods report
 * a parsed Preference to a GsonCallback.
 */
package com.alvodex.teacher.api.homework;

import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.Preference;
import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.http.HttpApi;

import javax.inject.Inject;

public class PreferenceRequest {
    @Inject
    public PreferenceRequest() {

    }

    public void setPreferenceSettings(String uid, String bookId, String[] wrongQuestion, GsonCallback<Preference> callback) {
        // The wrongQuestion array goes to setPreferenceSetting together with uid and bookId.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).setPreferenceSetting(uid, bookId, wrongQuestion).enqueue(callback);
    }

    public void updatePreferenceSetting(String uid, String bookId, GsonCallback<Preference> callback) {
        // Sends only uid and bookId, through setPreferenceSetting2, with no wrong-question list.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).setPreferenceSetting2(uid, bookId).enqueue(callback);
    }

    public void getPreferenceSetting(String uid, GsonCallback<Preference> callback) {
        // Reads the settings by uid alone.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class).getPreferenceSetting(uid).enqueue(callback);
    }
}
