package com.alvodex.teacher.model;

/**
 * 偏好设置中可选的一项，与 Lesson 相同
 */
public class PreferenceData extends Lesson {
}
