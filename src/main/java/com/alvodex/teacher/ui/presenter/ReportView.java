package com.alvodex.teacher.ui.presenter;

/**
 * Teacher id and work order id are longs; the next course's status and id arrive as strings.
 */
public interface ReportView {
    void loadEvaluation(String courseId);

    void submitEvaluation(long teacherId, int adjustType, int relativeLevel, long workOrderId, String nextCourseStatus, String nextCourseId);
}
