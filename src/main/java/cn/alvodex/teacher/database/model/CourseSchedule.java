/*
 * Adds nothing to CourseList, with no extra fields or methods and only constructors, so an
 * instance can be used wherever a CourseList is expected.
 */
package cn.alvodex.teacher.database.model;

import com.alvodex.teacher.database.model.CourseList;

import java.util.Date;

/**
 * One slot of the teacher's schedule as the cn CourseListDao stores it in OnlineTeach.db. It is
 * the com CourseList row (same fields and table); courseStatus 0 means the course files are not
 * downloaded yet, 1 that they are.
 */
public class CourseSchedule extends CourseList {

    private static final long serialVersionUID = 1L;

    public CourseSchedule() {
    }

    /**
     * Passes all thirteen values to the CourseList constructor unchanged and in the same order.
     */
    public CourseSchedule(Long _id, String courseId, String resourceTable, Long slotId, Date startTime, Boolean selected, Date endTime, Long lastModified, Long workOrderId, Integer status, Integer courseStatus, String courseType, String courseName) {
        super(_id, courseId, resourceTable, slotId, startTime, selected, endTime, lastModified, workOrderId, status, courseStatus, courseType, courseName);
    }
}
