package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.Achievement;

import java.util.List;

/**
 * showAchievements takes a numeric code along with the title, description and list.
 */
public interface ChoiceView {
    void showAchievements(int code, String title, String description, List<Achievement> achievements);
}
