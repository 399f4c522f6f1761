package com.alvodex.teacher.di;

import cn.alvodex.teacher.di.component.AppComponent;
import com.alvodex.teacher.di.module.CourseModule;
import com.alvodex.teacher.ui.activity.CourseActivity;

import dagger.Component;

/**
 * Depends on AppComponent, so an AppComponent instance must be supplied when building.
 */
@Component(modules = CourseModule.class, dependencies = AppComponent.class)
public interface CourseComponent {
    void inject(CourseActivity courseActivity);
}
