package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Grade;

import java.util.List;

/**
 * ChapterView contract extended with a Grade list, a warning and a message.
 */
public interface TaskView extends ChapterView {

    void showItems(List<Grade> items);

    void showWarning(String error);

    void showMessage8(String message);
}
