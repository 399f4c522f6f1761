/*
 * Dagger graph for CourseAchievementsFragment: CourseAchievementModule binds CourseInteractors and
 * the presenter, and building needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.CourseInteractors;
import com.alvodex.teacher.modules.CourseAchievementModule;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;
import com.alvodex.teacher.ui.presenter.CourseAchievementsPresenter;

import dagger.Component;

/**
 * Graph over CourseAchievementModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = CourseAchievementModule.class)
public interface CourseAchievementComponent {
    /**
     * Fills the fragment's injected fields; run it before the fragment reads them.
     */
    void inject(CourseAchievementsFragment instance);
    CourseInteractors getInteractors();
    CourseAchievementsPresenter getPresenter();
}
