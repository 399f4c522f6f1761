/*
 * ErrorView plus callbacks for a course with its unit, a submit success message, and title and
 * subtitle text.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.Course;
import com.alvodex.teacher.model.Unit;

public interface DetailView extends ErrorView {
    void showDetail(Course course, Unit unit);

    void onSubmitSuccess(String message);

    void showTitle(String message);

    void showSubtitle(String message);
}
