/*
 * Binds the course test screen: the constructor's view is returned unchanged, and each presenter
 * request wraps that view in a new CourseTestPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;
import com.alvodex.teacher.ui.presenterimp.CourseTestPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseTestModule {

    /**
     * Null is accepted here; it is only rejected when the view binding is requested.
     */
    private ICourseTestView viewInterface;

    public CourseTestModule(ICourseTestView viewInterface){
        this.viewInterface = viewInterface;
    }


    @Provides
    public ICourseTestView provideCourseTestViewInterface(){
        return viewInterface;
    }

    /**
     * The view parameter comes from provideCourseTestViewInterface through the injector, so it is
     * the same object stored in viewInterface.
     */
    @Provides
    public CourseTestPresenter getCourseTestPresenter(ICourseTestView viewInterface){
        return new CourseTestPresenterImp(viewInterface);
    }



}
