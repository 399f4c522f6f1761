package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Grade;

import java.util.List;

/**
 * ChapterView contract extended with a Grade list, a warning and an operation result.
 */
public interface TaskView extends ChapterView {

    void showItems(List<Grade> items);

    void showWarning(String error);

    void showOperationResult(String operationResult);
}
