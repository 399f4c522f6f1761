/*
 * Declares one call that shows a course update state, with a flag that asks for its source to load
 * automatically.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.CourseUpdateState;

public interface LessonView {
    void showLesson(CourseUpdateState course, boolean autoLoadSource);
}
