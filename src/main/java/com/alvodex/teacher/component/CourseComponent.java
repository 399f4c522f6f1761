/*
 * Dagger component for one CourseFragmentActivity: it draws shared bindings from AppComponent and
 * course bindings from CourseModule, fills the activity's injected members, and hands out the
 * presenter.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.CourseModule;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.presenter.CoursePresenter;

import dagger.Component;

/**
 * 课程界面
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {CourseModule.class})
public interface CourseComponent {
    void inject(CourseFragmentActivity courseFragmentActivity);

    // CourseModule's provider is unscoped, so each call returns a new CoursePresenterImp.
    CoursePresenter getCoursePresenter();
}
