/*
 * Immutable snapshot of how a class ended, built in one constructor call: whether it finished, the
 * work order and teacher ids, the student's avatar URL and name, and the reconnect flag.
 */
package com.alvodex.teacher.event;

/**
 * 显示结束上课的对话框，带上课程结束时的信息
 */
public class ShowEndCourseDialogOtto {
    private boolean classFinished;
    private long workOrderId;
    private long teacherId;
    private String avatarUrl;
    private String studentName;
    private boolean reconnect;

    public ShowEndCourseDialogOtto(boolean classFinished, long workOrderId, long teacherId, String avatarUrl,
                                   String studentName, boolean reconnect) {
        this.classFinished = classFinished;
        this.workOrderId = workOrderId;
        this.teacherId = teacherId;
        this.avatarUrl = avatarUrl;
        this.studentName = studentName;
        this.reconnect = reconnect;
    }
}
