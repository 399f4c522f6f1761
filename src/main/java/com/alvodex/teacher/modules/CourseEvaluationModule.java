/*
 * Dagger module for course evaluation. It keeps the CourseEvaluationViewInterface from its
 * constructor and offers it through provideiewInterface. It creates a new
 * CourseEvaluationIteractors per request and combines both into a CourseEvaluationPresenterImpl
 * via getRegisterPresenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseEvaluationIteractors;
import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;
import com.alvodex.teacher.ui.presenter.CourseEvaluationPresenter;
import com.alvodex.teacher.ui.presenterimp.CourseEvaluationPresenterImpl;

import dagger.Provides;

@dagger.Module
public class CourseEvaluationModule {
    private CourseEvaluationViewInterface viewInterface;

    public CourseEvaluationModule(CourseEvaluationViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public CourseEvaluationViewInterface provideiewInterface() {
        return viewInterface;
    }

    /**
     * Dagger binds this by its CourseEvaluationPresenter return type, not by the method name.
     */
    @Provides
    public CourseEvaluationPresenter getRegisterPresenter(CourseEvaluationViewInterface viewInterface, CourseEvaluationIteractors Interactors){
        return new CourseEvaluationPresenterImpl(viewInterface, Interactors);
    }

    @Provides
    public CourseEvaluationIteractors provideInteractors(){
        return new CourseEvaluationIteractors();
    }
}
