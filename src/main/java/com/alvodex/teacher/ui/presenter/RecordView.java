package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassMate;

import java.util.List;

/**
 * Base of ExtendedRecordView and ErrorRecordView; classId is a long in both methods.
 */
public interface RecordView {

    void loadStudentReport(List<ClassMate> students, long classId, String type);

    void refreshReport(long classId, String type);
}
