package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.StudentStudyInfo;

/**
 * Single callback that takes a StudentStudyInfo from com.alvodex.teacher.model.
 */
public interface ResultView {
    void onStudentSelected(StudentStudyInfo student);
}
