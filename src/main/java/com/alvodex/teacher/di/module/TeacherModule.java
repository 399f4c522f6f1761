/*
 * Module built around one SummaryView given at construction. It returns that view, and it builds a
 * HomeworkSettingPresenter, exposed as TeacherView, from the view and an injected
 * HomeworkEvaluationApi. A new presenter is created on each providePresenter call.
 */
package com.alvodex.teacher.di.module;

import dagger.Module;
import dagger.Provides;

import com.alvodex.teacher.ui.view.SummaryView;
import com.alvodex.teacher.ui.presenter.TeacherView;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.ui.presenter2.HomeworkSettingPresenter;

@Module
public class TeacherModule {
    private SummaryView view;

    public TeacherModule(SummaryView view) {
        this.view = view;
    }

    @Provides
    public SummaryView provideView() {
        return view;
    }

    @Provides
    public TeacherView providePresenter(SummaryView view, HomeworkEvaluationApi homeworkEvaluationApi){
        return new HomeworkSettingPresenter(view, homeworkEvaluationApi);
    }


}
