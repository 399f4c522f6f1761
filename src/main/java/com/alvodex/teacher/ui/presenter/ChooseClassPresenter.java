/*
 * Contract for the multi-class picker, where each call names a class by int id and a grade by
 * string id.
 */
package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.StudentInfo;

import java.util.List;

/**
 * 文件描述：多班级-选班
 */
public interface ChooseClassPresenter {

    void loadingStudentSituation(List<StudentInfo> studentList, int classId, String gradeId);

    void loadingStudyReport(int classId, String gradeId);

    void checkStudyReport(int classId, String gradeId);

}
