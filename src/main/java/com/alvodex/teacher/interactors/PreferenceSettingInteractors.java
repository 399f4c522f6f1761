/*
 * Saves and loads the user's preference settings. Both methods build an HttpApi from
 * getRxGsonInstance(), so the response is decoded into a typed Preference. Each call carries
 * TeacherApplication.token() and is enqueued with the caller's GsonCallback<Preference>.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.Preference;

import retrofit2.Call;

public class PreferenceSettingInteractors {
    public void postSettingResult(String grade, String text, String[] focus,
                                  GsonCallback<Preference> baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getRxGsonInstance()
                .create(HttpApi.class);
        // Grade, text and the focus array are forwarded unchanged, with the token last.
        Call<Preference> call = httpApi.setPreferenceSetting(grade, text, focus, TeacherApplication.token());
        call.enqueue(baseListener);
    }

    public void loadingPreference(String etags,
                                  GsonCallback<Preference> baseListener) {
        HttpApi httpApi = RestApiAdapter
                .getRxGsonInstance()
                .create(HttpApi.class);
        // The etags string is passed to getPreferenceSetting as given, ahead of the token.
        Call<Preference> call = httpApi.getPreferenceSetting(etags, TeacherApplication.token());
        call.enqueue(baseListener);
    }
}
