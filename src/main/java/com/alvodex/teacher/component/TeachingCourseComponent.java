/*
 * Component contract for the teaching-course screen, implemented by DaggerTeachingCourseComponent.
 * There the view and presenter come from TeachingCourseModule, while getTeachingCourseInteractor
 * builds its interactor through TeachingCourseInteractor's own factory.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.TeachingCourseInteractor;
import com.alvodex.teacher.modules.TeachingCourseModule;
import com.alvodex.teacher.ui.activity.TeachingCourseActivity;
import com.alvodex.teacher.ui.features.ITeachingCourse;
import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = TeachingCourseModule.class)
public interface TeachingCourseComponent {
    void inject(TeachingCourseActivity teachingCourseActivity);

    ITeachingCourse getViewInterface();
    TeachingCoursePresenter getPresenter();
    TeachingCourseInteractor getTeachingCourseInteractor();
}
