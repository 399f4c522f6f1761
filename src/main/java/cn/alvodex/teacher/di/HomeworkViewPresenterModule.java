/*
 * Dagger module that supplies the ExerciseListView given to its constructor. It builds a new
 * HomeworkPresenter from an injected ExerciseListView and StudentService and exposes it as
 * InvitedStudentPresenter; with no scope annotation, each request makes a fresh presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.StudentService;
import cn.alvodex.teacher.ui.presenter.HomeworkPresenter;
import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;
import cn.alvodex.teacher.ui.view.ExerciseListView;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeworkViewPresenterModule {

    private ExerciseListView view;

    public HomeworkViewPresenterModule(ExerciseListView view) {
        this.view = view;
    }

    @Provides
    public ExerciseListView provideView() {
        return view;
    }

    @Provides
    public InvitedStudentPresenter providePresenter(ExerciseListView view,StudentService studentService) {
        HomeworkPresenter homeworkPresenter = new HomeworkPresenter(view, studentService);
        return homeworkPresenter;
    }
}
