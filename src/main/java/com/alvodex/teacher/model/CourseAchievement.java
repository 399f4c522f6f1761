package com.alvodex.teacher.model;

/**
 * 本节课学生学到的单词和短语，上传到 event/statistic/lesson（与 AchievementRecord 相同）
 */
public class CourseAchievement extends AchievementRecord {
}
