/*
 * Dagger module for the course achievements screen. It stores the ICourseAchievementsView from its
 * constructor and provides a new CourseInteractors per request. It joins both into a
 * CourseAchievementsPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseInteractors;
import com.alvodex.teacher.ui.features.ICourseAchievementsView;
import com.alvodex.teacher.ui.presenter.CourseAchievementsPresenter;
import com.alvodex.teacher.ui.presenterimp.CourseAchievementsPresenterImp;

import dagger.Provides;

@dagger.Module
public class CourseAchievementModule {

    /**
     * provideCourseAchievementsViewInterface returns this unchanged, so every presenter built from
     * this module shares this one view.
     */
    private ICourseAchievementsView viewInterface;

    public CourseAchievementModule(ICourseAchievementsView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public ICourseAchievementsView provideCourseAchievementsViewInterface() {
        return viewInterface;
    }

    @Provides
    public CourseAchievementsPresenter getPresenter(ICourseAchievementsView viewInterface, CourseInteractors interactors){
        return new CourseAchievementsPresenterImp(viewInterface, interactors);
    }

    @Provides
    public CourseInteractors provideInteractors(){
        return new CourseInteractors();
    }
}
