/*
 * Stores an ILearningWordCourseView from its constructor and exposes it through
 * provideiewInterface. getPresenter builds a new LearningWordCoursePresenterImp around the view
 * the graph passes in, which within this module is that stored view.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;
import com.alvodex.teacher.ui.presenterimp.LearningWordCoursePresenterImp;

import dagger.Provides;

@dagger.Module
public class LearningWordCourseModule {

    private ILearningWordCourseView viewInterface;

    public LearningWordCourseModule(ILearningWordCourseView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public ILearningWordCourseView provideiewInterface(){
        return viewInterface;
    }

    @Provides
    public LearningWordCoursePresenter getPresenter(ILearningWordCourseView viewInterface){
        return new LearningWordCoursePresenterImp(viewInterface);
    }
}
