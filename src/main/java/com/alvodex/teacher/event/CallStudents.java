package com.alvodex.teacher.event;

/**
 * 叫学生上台（双指手势触发，无内容）
 */
public class CallStudents {
}
