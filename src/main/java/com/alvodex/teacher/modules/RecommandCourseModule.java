/*
 * Dagger module that exposes the IRecommandCourseView given to its constructor. It creates a new
 * RecommandCourseInteractors on each request and pairs the two in a RecommandCoursePresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.RecommandCourseInteractors;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;
import com.alvodex.teacher.ui.presenterimp.RecommandCoursePresenterImp;

import dagger.Provides;

@dagger.Module
public class RecommandCourseModule {

    private IRecommandCourseView viewInterface;

    public RecommandCourseModule(IRecommandCourseView viewInterface){
        this.viewInterface=viewInterface;
    }

    @Provides
    public IRecommandCourseView provideLoginViewInterface() {
        return viewInterface;
    }

    /**
     * Dagger resolves this method by its return type, so it binds RecommandCoursePresenter
     * whatever the method is called.
     */
    @Provides
    public RecommandCoursePresenter getRegisterPresenter(IRecommandCourseView viewInterface, RecommandCourseInteractors interactors) {
        return new RecommandCoursePresenterImp(viewInterface, interactors);
    }

    @Provides
    public RecommandCourseInteractors provideLoginInteractors() {
        return new RecommandCourseInteractors();
    }
}
