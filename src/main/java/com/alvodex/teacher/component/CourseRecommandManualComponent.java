/*
 * Dagger graph for CourseRecommandManualActivity over CourseRecommandManualModule, which binds the
 * view interface, presenter and interactors exposed below. The builder needs an AppComponent set
 * first.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;
import com.alvodex.teacher.modules.CourseRecommandManualModule;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity;
import com.alvodex.teacher.ui.features.ICourseRecommandManualView;
import com.alvodex.teacher.ui.presenter.CourseRecommandManualPresenter;

import dagger.Component;

/**
 * Graph over CourseRecommandManualModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = CourseRecommandManualModule.class)
public interface CourseRecommandManualComponent {
    /**
     * Fills the activity's injected fields; run it before they are read.
     */
    void inject(CourseRecommandManualActivity instance);
    /**
     * Exposing this requires CourseRecommandManualModule to provide an ICourseRecommandManualView.
     */
    ICourseRecommandManualView getviewinterface();
    CourseRecommandManualPresenter gepresenter();
    CourseRecommandManualInteractors getinteractors();
}
