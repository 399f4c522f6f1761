/*
 * Holds a LoginView from its constructor and returns it from provideView; providePresenter wraps a
 * view and a CourseParseService in a new CoursePresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.CourseParseService;
import cn.alvodex.teacher.ui.presenter.CoursePresenter;
import cn.alvodex.teacher.ui.contract.LessonView;
import cn.alvodex.teacher.ui.view.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class PopupModule {

    private LoginView view;

    public PopupModule(LoginView v){
        view = v;
    }

    @Provides
    public LoginView provideView(){
        return view;
    }

    /**
     * The result is exposed as LessonView, one per call.
     */
    @Provides
    public LessonView providePresenter(LoginView view, CourseParseService courseParseService) {
        return new CoursePresenter(view,courseParseService);
    }
}
