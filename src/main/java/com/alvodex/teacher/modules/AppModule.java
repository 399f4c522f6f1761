/*
 * Dagger module that turns the TeacherApplication it is given into a PreferenceU, fetched through
 * getInstance with the application context.
 */
package com.alvodex.teacher.modules;

import cn.selvonia.commons.tools.PreferenceU;

import com.alvodex.teacher.TeacherApplication;

import dagger.Provides;

@dagger.Module
public class AppModule {
    private TeacherApplication app;
    public AppModule(TeacherApplication app){
        this.app = app;
    }

    @Provides
    PreferenceU providePreferenceU(){
        return PreferenceU.getInstance(app.getApplicationContext());
    }
}
