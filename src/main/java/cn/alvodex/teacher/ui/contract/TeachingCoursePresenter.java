/*
 * Declares timetable operations: loading one user's timetable for a date, adding a course, and
 * deleting a lesson. TeachingCourseActivityMembersInjector puts an implementation into
 * BTeachingCourseActivity.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;

public interface TeachingCoursePresenter {
    void loadTimetable(long userId, String date);
    void addCourse(TeacherTimeAddRequest request);
    /**
     * Unlike addCourse, removal also takes the list position.
     */
    void deleteLesson(TeacherTimeDelRequest request, int position);
}
