/*
 * Dagger module for the course list screen. It holds the ICourseCheckView from its constructor and
 * provides it along with a new ParseCourseInteractors per request. It also provides a
 * CourseTeachPresenter, implemented by CourseCheckPresenterImp and built from the two.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ParseCourseInteractors;
import com.alvodex.teacher.ui.features.ICourseCheckView;
import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;
import com.alvodex.teacher.ui.presenterimp.CourseCheckPresenterImp;

import dagger.Provides;

@dagger.Module
public class CourseListModule {
    private ICourseCheckView viewInterface;

    public CourseListModule(ICourseCheckView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public ICourseCheckView provideCourseListViewInterface() {
        return viewInterface;
    }

    @Provides
    public ParseCourseInteractors provideParseCourseInteractors(){
        return new ParseCourseInteractors();
    }

    /**
     * Dagger resolves both arguments by type through the provider methods above. Each presenter
     * therefore gets the stored view and its own ParseCourseInteractors.
     */
    @Provides
    public CourseTeachPresenter provideCourseListPresenter(ICourseCheckView viewInterface, ParseCourseInteractors interactors){
        return new CourseCheckPresenterImp(viewInterface, interactors);
    }
}
