/*
 * Dagger graph shared by three test fragments: CourseTestModule binds one CourseTestPresenter type
 * for all of them, and the builder needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.CourseTestModule;
import com.alvodex.teacher.ui.fragment.TestClozeCourseWithQuestionFragment;
import com.alvodex.teacher.ui.fragment.TestMultipleChoiceCourseFragment;
import com.alvodex.teacher.ui.fragment.TestReadingCourseFragment;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.Component;

/**
 * Graph over CourseTestModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = CourseTestModule.class)
public interface CourseTestComponent {
    /**
     * Java picks among these overloads at compile time, so the argument must be typed as one of
     * the three fragment classes; a value typed only as a common supertype matches none of them.
     */
    void inject(TestMultipleChoiceCourseFragment instance);
    void inject(TestClozeCourseWithQuestionFragment instance);
    void inject(TestReadingCourseFragment instance);
    CourseTestPresenter getCourseTestPresenter();
}
