/*
 * Callbacks a presenter uses to show recommended courses, fill a class list with a selected index,
 * and open a popup window.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.database.model.CourseRecommend;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface IRecommandCourseView extends BaseViewInferface {
    void refreshView (List<CourseRecommend> mRecommendCourseList);
    void loadClassListView(List<Grade> classList, int index);
    void showPopwindow();
}
