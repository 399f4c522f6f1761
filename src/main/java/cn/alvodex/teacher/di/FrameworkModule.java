/*
 * Supplies the FrameworkInjector as a TeacherAppController built around the given Application; the
 * @Singleton scope asks the component to keep one instance.
 */
package cn.alvodex.teacher.di;

import android.app.Application;

import cn.alvodex.android.framework.di.core.FrameworkInjector;
import cn.alvodex.teacher.injection.TeacherAppController;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FrameworkModule {
    @Provides @Singleton
    public FrameworkInjector provideFrameworkService(Application application){
        return new TeacherAppController(application);
    }
}
