package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.BaseView;

import com.alvodex.teacher.model.StudentsAllOralInfo;

/**
 * Unlike most views here, it extends BaseView rather than ErrorView.
 */
public interface ExerciseView extends BaseView {

    void showExercise(StudentsAllOralInfo exercise);

    void hideExercise();
}
