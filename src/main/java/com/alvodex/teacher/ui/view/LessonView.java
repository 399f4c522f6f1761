/*
 * ErrorView plus callbacks that show one book, course, lesson plan (an Advertisement) or unit,
 * lists of units, lessons and ClassItem choices, and an empty state.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Advertisement;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.CourseOfStudy;

import java.util.List;

public interface LessonView extends ErrorView{

    void showNothing();

    void showBook(Preference book);

    void showCourse(TeachingCourse course);

    void showLessonPlan(Advertisement plan);

    void showUnit(CourseTypeBean unit);

    void showUnits(List<CourseTypeBean> units);

    void showLessons(List<CourseOfStudy> lessons);

    void showChoices(List<ClassItem> choices);

    /**
     * Loading show and hide come as a pair, while showRetry is a separate state with no hide
     * counterpart.
     */
    void showLoadingView();

    void hideLoadingView();

    void showRetry();
}
