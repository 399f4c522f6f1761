/*
 * Online-teaching contract: checks a CourseCheck with a flag, queries course status by periodic
 * id, and parses.
 */
package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.CourseCheck;

/**
 * 在线上课
 *
 */
public interface CourseTeachPresenter  {
    void check(CourseCheck courseCheck, boolean flag);
    void checkCourseStatus(long periodicId);
    void parse();
}
