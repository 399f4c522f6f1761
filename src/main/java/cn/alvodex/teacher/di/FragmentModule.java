/*
 * Keeps the BookView passed to its constructor and returns it from provideView; providePresenter
 * joins a view with a TeacherCourseService to build a TimetablePresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.TeacherCourseService;
import cn.alvodex.teacher.ui.presenter.TimetablePresenter;
import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;
import cn.alvodex.teacher.ui.view.BookView;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private BookView view;

    public FragmentModule(BookView v){
        view = v;
    }

    @Provides
    public BookView provideView(){
        return view;
    }

    /**
     * Unscoped, so every call creates a new presenter typed as TeachingCoursePresenter.
     */
    @Provides
    public TeachingCoursePresenter providePresenter(BookView view, TeacherCourseService teacherCourseService) {
        return new TimetablePresenter(view,teacherCourseService);
    }
}
