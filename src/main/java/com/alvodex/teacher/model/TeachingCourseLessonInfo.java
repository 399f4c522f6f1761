package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生的课程信息
 */
public class TeachingCourseLessonInfo implements Serializable {
}
