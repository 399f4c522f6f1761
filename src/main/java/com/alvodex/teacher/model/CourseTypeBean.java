package com.alvodex.teacher.model;

// SKELETON
public class CourseTypeBean {

}
