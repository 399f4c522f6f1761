package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 本节课学生学到的单词和短语，上传到 event/statistic/lesson
 */
public class CourseAchievement implements Serializable {
    private int groupId;
    private String groupName;
    private String lesson;
    private long userId;
    private long createTime;
    private Achievements[] learning;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLearning(Achievements[] learning) {
        this.learning = learning;
    }
}
