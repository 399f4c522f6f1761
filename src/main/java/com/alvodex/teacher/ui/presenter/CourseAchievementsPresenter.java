package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.Achievements;

import java.util.List;

/**
 * 配置课程奖项
 */

public interface CourseAchievementsPresenter {
    /**
     * 同步奖项
     * @param classId
     * @param couserId
     * @param studentId
     * @param list
     */
    void uploadAchievements(final int classId, final String couserId, final String studentId, final List<Achievements> list);
}
