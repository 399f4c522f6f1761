/*
 * Read-only status of one student for a paper: ids and names, avatar, whether the subjective part
 * is finished, and its correct rate.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 班级中一个学生的试卷完成情况
 */
public class OcrStudent implements Serializable {
    /**
     * userId is a string here, while other classes such as GemInfo use long ids.
     */
    private String userId;
    private String username;
    private String realName;
    private String avatars;
    private boolean subjective_finished;
    /**
     * A double whose scale, fraction or percent, this class does not fix.
     */
    private double subjective_rate_correct;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatars() {
        return avatars;
    }

    public boolean isSubjective_finished() {
        return subjective_finished;
    }

    public double getSubjective_rate_correct() {
        return subjective_rate_correct;
    }
}
