/*
 * Dagger module that hands out the view it was built with and builds a TeachingCoursePresenterImp
 * from that view and an injected interactor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.TeachingCourseInteractor;
import com.alvodex.teacher.ui.features.ITeachingCourse;
import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;
import com.alvodex.teacher.ui.presenterimp.TeachingCoursePresenterImp;

import dagger.Provides;

/**
 * 小Module类，以Provide形式提供ITeachingCourse视图接口和TeachingCoursePresenter
 */
@dagger.Module
public class TeachingCourseModule {

    private ITeachingCourse viewInterface;

    public TeachingCourseModule(ITeachingCourse viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public ITeachingCourse getViewInterface() {
        return viewInterface;
    }

    /**
     * Dagger fills viewInterface from getViewInterface above, so each presenter from this module
     * gets the same view instance that the constructor stored.
     */
    @Provides
    public TeachingCoursePresenter getPresenter(ITeachingCourse viewInterface, TeachingCourseInteractor teachingCourseInteractor) {
        return new TeachingCoursePresenterImp(viewInterface, teachingCourseInteractor);
    }
}
