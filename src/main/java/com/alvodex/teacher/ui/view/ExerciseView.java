package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ItemListView;

import com.alvodex.teacher.model.StudentsAllOralInfo;

/**
 * Extends ItemListView: the presenter also hands it class items and classmates.
 */
public interface ExerciseView extends ItemListView {

    void showExercise(StudentsAllOralInfo exercise);

    void hideExercise();
}
