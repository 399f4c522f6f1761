package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.Grade;

import java.util.List;

/**
 * groupByGrade returns its result, while the other two methods return nothing.
 */
public interface ConvertibleView {

    void loadClasses();

    List<Grade> groupByGrade(List<ClassItem> classes);

    void selectClass(ClassItem classItem, String gradeTitle);
}
