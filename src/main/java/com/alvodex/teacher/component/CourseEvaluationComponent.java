/*
 * Dagger graph for CourseEvaluationActivity over CourseEvaluationModule, which must bind the view
 * interface, presenter and CourseEvaluationIteractors below. Building needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.CourseEvaluationIteractors;
import com.alvodex.teacher.modules.CourseEvaluationModule;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;
import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;
import com.alvodex.teacher.ui.presenter.CourseEvaluationPresenter;

import dagger.Component;

/**
 * Graph over CourseEvaluationModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = CourseEvaluationModule.class)
public interface CourseEvaluationComponent {
    /**
     * Fills the activity's injected fields; call it before they are read.
     */
    void inject(CourseEvaluationActivity mActivity);
    /**
     * Exposing this requires CourseEvaluationModule to provide a CourseEvaluationViewInterface.
     */
    CourseEvaluationViewInterface getviewinterface();
    CourseEvaluationPresenter gepresenter();
    CourseEvaluationIteractors getinteractors();
}
