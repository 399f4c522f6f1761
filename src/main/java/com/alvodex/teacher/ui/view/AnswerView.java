/*
 * Adds to ErrorView one callback receiving a CompositionExamReport to show.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.CompositionExamReport;

public interface AnswerView extends ErrorView {

    void showAnswer(CompositionExamReport homeworkReport);
}
