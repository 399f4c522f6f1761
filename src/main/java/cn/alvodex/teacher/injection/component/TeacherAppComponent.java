/*
 * Singleton-scoped Dagger component combining AppModule and FrameworkModule; its one method
 * injects members into CustomApplication.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.di.AppModule;
import cn.alvodex.teacher.di.FrameworkModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 配置
 */
@Singleton
@Component(modules = {
        AppModule.class,
        FrameworkModule.class
})
public interface TeacherAppComponent {
    void inject(CustomApplication application);
}
