package com.alvodex.teacher.event;

/**
 * 课堂上没有学生的通知（无内容）
 */
public class NoStudents {
}
