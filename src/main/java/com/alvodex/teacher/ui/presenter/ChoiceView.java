package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.Achievement;

import java.util.List;

/**
 * saveAchievement takes a numeric group id along with the group name, lesson and list.
 */
public interface ChoiceView {
    void saveAchievement(int groupId, String groupName, String lesson, List<Achievement> list);
}
