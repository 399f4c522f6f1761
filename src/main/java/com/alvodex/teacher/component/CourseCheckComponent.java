/*
 * Dagger graph for CourseCheckActivity built from CourseListModule with a required AppComponent;
 * it exposes only the presenter.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.CourseListModule;
import com.alvodex.teacher.ui.activity.CourseCheckActivity;
import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;

import dagger.Component;

/**
 * Graph over CourseListModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = CourseListModule.class)
public interface CourseCheckComponent {
    void inject(CourseCheckActivity instance);
    /**
     * Despite its name, getCourseListPresenter returns a CourseTeachPresenter, the type
     * CourseListModule must bind.
     */
    CourseTeachPresenter getCourseListPresenter();
}
