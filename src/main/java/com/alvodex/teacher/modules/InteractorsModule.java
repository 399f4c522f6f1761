/*
 * Binds two Retrofit and HttpApi pairs: an unqualified pair built from getRxGsonInstance, and a
 * "StringConverter" pair built from getStringInstance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class InteractorsModule {

    @Provides
    @Named("StringConverter")
    public HttpApi provideStringHttpApi(@Named("StringConverter") Retrofit restAdapter) {
        return restAdapter.create(HttpApi.class);
    }

    @Provides
    public HttpApi provideHttpApi(Retrofit restAdapter) {
        return restAdapter.create(HttpApi.class);
    }

    @Provides
    @Named("StringConverter")
    public Retrofit provideStringRestAdapter() {
        return RestApiAdapter.getStringInstance();
    }

    @Provides
    public Retrofit provideRestAdapter() {
        return RestApiAdapter.getRxGsonInstance();
    }

}
