/*
 * ErrorView plus a CompletionSummary status callback, and one taking an ArrayList of CourseJson
 * with a result string as title.
 */
package com.alvodex.teacher.ui.view;

import com.alvodex.teacher.model.CompletionSummary;

import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.ArrayList;

public interface RecordView extends ErrorView {
    void showStatus(CompletionSummary bean);

    void showListWithTitle(ArrayList<CourseJson> bean, String result);
}
