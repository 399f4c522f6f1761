/*
 * Holds the student list by reference, so later changes to that list show through to subscribers.
 */
package com.alvodex.teacher.event;

import com.alvodex.teacher.model.StudentInfo;

import java.util.List;

/**
 * 课堂上有学生，带上学生列表
 */
public class HaveStudents {
    private List<StudentInfo> studentInfos;

    public void setStudentInfos(List<StudentInfo> studentInfos) {
        this.studentInfos = studentInfos;
    }
}
