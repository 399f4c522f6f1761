package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.ClassroomService;
import cn.alvodex.teacher.ui.presenter.CoursePresenter2;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.ui.view.MainView;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the MainView given at construction. Each unscoped providePresenter call builds a new
 * CoursePresenter2, exposed as CoursePresenter.
 */
@Module
public class MenuModule {

    private MainView view;

    public MenuModule(MainView v){
        view = v;
    }

    @Provides
    public MainView provideView(){
        return view;
    }

    @Provides
    public CoursePresenter providePresenter(MainView view, ClassroomService classroomService) {
        return new CoursePresenter2(view,classroomService);
    }
}
