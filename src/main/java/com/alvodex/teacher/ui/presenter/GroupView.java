package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import java.util.List;

/**
 * One saveClass serves both create and update, chosen by isCreate, and phone numbers go as a list.
 */
public interface GroupView {

    void saveClass(String className, String grade, String classId, String teacherId, List<String> phoneNum, boolean isCreate);

    void loadClasses();

    void addStudents(List<Long> selectedStudentIds, String classKid, String className);

    void showClasses(List<ClassItem> list);
}
