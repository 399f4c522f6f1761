package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassMate;

import java.util.List;

/**
 * Base of ExtendedRecordView and ErrorRecordView; index is a long in both methods.
 */
public interface RecordView {

    void showClassMates(List<ClassMate> classMateList, long index, String className);

    void loadClassMates(long index, String totalCount);
}
