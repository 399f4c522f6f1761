package com.alvodex.teacher.model;

/**
 * 学生本节课的课堂表现（宝石数），与 GemInfo 相同
 */
public class PersonalPerformance extends GemInfo {
}
