package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassMate;

import com.alvodex.teacher.model.GemInfo;

import java.util.List;
import java.util.Map;

/**
 * The personal-performance stars of a lesson and the classmates popup. getPerformanceMap and
 * getPerformances pull data back from the implementer.
 */
public interface ClassroomView {

    void updateDialog(int count);

    void addPersonalPerformance(ClassMate student, float count);

    void createDialog();

    void submitPerformances();

    void dismissDialog();

    void hideDialog();

    void clearPerformances();

    void updateStudents(List<ClassMate> students);

    Map<String, String> getPerformanceMap();

    List<GemInfo> getPerformances();
}
