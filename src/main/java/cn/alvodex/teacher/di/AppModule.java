/*
 * Dagger module supplying app-wide objects: the CustomApplication passed to its constructor,
 * exposed as Application, and a PreferenceU built from the static app context rather than the
 * stored field; both are @Singleton, so there is one instance per component.
 */
package cn.alvodex.teacher.di;

import android.app.Application;

import cn.alvodex.teacher.CustomApplication;
import cn.selvonia.commons.tools.PreferenceU;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final CustomApplication application;

    public AppModule(CustomApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    PreferenceU providePreferenceU() {
        return PreferenceU.getInstance(CustomApplication.getAppContext());
    }
}
