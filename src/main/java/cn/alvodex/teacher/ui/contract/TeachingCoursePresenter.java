package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;

public interface TeachingCoursePresenter {
    void showCourse(long courseId, String book);
    void addTimeSlot(TeacherTimeAddRequest request);
    /**
     * Unlike addTimeSlot, removal also takes the list position.
     */
    void removeTimeSlot(TeacherTimeDelRequest request, int position);
}
