/*
 * Module built around one ProgressListView given at construction. It returns that view, and it
 * builds a HomeworkSchedulePresenter, exposed as StudentView, from the view and an injected
 * HomeworkEvaluationApi. The API is not created here but supplied by the injector.
 */
package com.alvodex.teacher.di.module;

import dagger.Module;
import dagger.Provides;

import com.alvodex.teacher.ui.view.ProgressListView;
import com.alvodex.teacher.ui.presenter.StudentView;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.ui.presenter2.HomeworkSchedulePresenter;

@Module
public class StudentModule {
    private ProgressListView view;

    public StudentModule(ProgressListView view) {
        this.view = view;
    }

    @Provides
    public ProgressListView provideView() {
        return view;
    }

    @Provides
    public StudentView providePresenter(ProgressListView view, HomeworkEvaluationApi homeworkEvaluationApi){
        return new HomeworkSchedulePresenter(view, homeworkEvaluationApi);
    }

}
