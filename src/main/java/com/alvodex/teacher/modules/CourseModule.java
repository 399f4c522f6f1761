/*
 * Supplies the course view held at construction and builds a CoursePresenterImp around whichever
 * ICourseView the graph provides, which is that same view.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseView;
import com.alvodex.teacher.ui.presenter.CoursePresenter;
import com.alvodex.teacher.ui.presenterimp.CoursePresenterImp;

import dagger.Provides;

@dagger.Module
public class CourseModule {
    private ICourseView iCourseView;

    /**
     * The view is stored as given; a null here passes construction and fails only when a factory
     * asks for it.
     */
    public CourseModule(ICourseView iCourseView) {
        this.iCourseView = iCourseView;
    }

    @Provides
    public ICourseView provideCourseViewInterface() {
        return iCourseView;
    }

    @Provides
    public CoursePresenter provideCoursePresenter(ICourseView iCourseView) {
        return new CoursePresenterImp(iCourseView);
    }

}
