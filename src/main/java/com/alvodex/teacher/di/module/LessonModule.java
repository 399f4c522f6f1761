/*
 * Binds the ExerciseView passed at construction and a LessonPresenter, exposed as a
 * ConvertibleView, that pairs the view with a StudentOralAchievementRequest.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.StudentOralAchievementRequest;
import com.alvodex.teacher.ui.presenter.ConvertibleView;
import com.alvodex.teacher.ui.presenter2.LessonPresenter;
import com.alvodex.teacher.ui.view.ExerciseView;

import dagger.Module;
import dagger.Provides;

@Module
public class LessonModule {

    private ExerciseView view;


    public LessonModule(ExerciseView view) {
        this.view = view;
    }

    @Provides
    public ExerciseView provideView() {
        return view;
    }

    @Provides
    public ConvertibleView providePresenter(ExerciseView view, StudentOralAchievementRequest request) {
        return new LessonPresenter(view, request);
    }
}
