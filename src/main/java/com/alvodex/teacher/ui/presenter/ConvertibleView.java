package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.Grade;

import java.util.List;

/**
 * convertToGrades returns its result, while the other two methods return nothing.
 */
public interface ConvertibleView {

    void reload();

    List<Grade> convertToGrades(List<ClassItem> subjectList);

    void submitRecord(ClassItem classItem, String openId);
}
