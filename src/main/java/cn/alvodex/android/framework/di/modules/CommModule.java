/*
 * Dagger module that supplies the Context given to its constructor wherever a Context is
 * requested.
 */
package cn.alvodex.android.framework.di.modules;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class CommModule {

    private final Context context;


    public CommModule(Context app) {
        this.context = app;
    }

    @Provides
    public Context provideContext(){
        return  context;
    }
}
