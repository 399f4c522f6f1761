/*
 * Builds and returns a Retrofit Call for the teacher guide list without starting it. The caller
 * must execute or enqueue the Call to get a List<TeacherGuide>.
 */
package com.alvodex.teacher.interactors;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.TeacherGuide;

import java.util.List;

import retrofit2.Call;

public class TeacherGuideInteractor {

    public Call<List<TeacherGuide>> getTeacherGuide() {

        HttpApi httpApi = RestApiAdapter
                .getRxGsonInstance()
                .create(HttpApi.class);
        // The token is bound into the Call now, so a later execution sends the token read at this
        // moment.
        return httpApi.getTeacherGuide(TeacherApplication.token());
    }
}
