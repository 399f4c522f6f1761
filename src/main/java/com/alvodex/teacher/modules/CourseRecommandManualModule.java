/*
 * Binds the pieces of one screen. The view passed to the constructor is returned unchanged, a
 * fresh CourseRecommandManualInteractors is built per request, and the presenter is assembled from
 * the two.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;
import com.alvodex.teacher.ui.features.ICourseRecommandManualView;
import com.alvodex.teacher.ui.presenter.CourseRecommandManualPresenter;
import com.alvodex.teacher.ui.presenterimp.CourseRecommandManualPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseRecommandManualModule {

    /**
     * Kept for the module's lifetime. A null is accepted here and is only rejected when the view
     * binding is requested through its factory.
     */
    private ICourseRecommandManualView viewInterface;

    public CourseRecommandManualModule(ICourseRecommandManualView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public ICourseRecommandManualView provideiewInterface(){
        return viewInterface;
    }

    /**
     * The injector fills both parameters from the other two bindings. Every presenter therefore
     * gets the same view but its own new interactors object.
     */
    @Provides
    public CourseRecommandManualPresenter getRegisterPresenter(ICourseRecommandManualView viewInterface, CourseRecommandManualInteractors Interactors){
        return new CourseRecommandManualPresenterImp(viewInterface, Interactors);
    }

    @Provides
    public CourseRecommandManualInteractors provideInteractors(){
        return new CourseRecommandManualInteractors();
    }


}
