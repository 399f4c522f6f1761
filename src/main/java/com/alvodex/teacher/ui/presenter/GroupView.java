package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import java.util.List;

/**
 * Recommending a course to classes: the class list, the recommend request, today's date and the
 * recommend record (one recommend serves both the homework tab and the book list).
 */
public interface GroupView {

    void onClassesLoaded(List<ClassItem> teacherClassInfos);

    void recommendGroups(List<Long> groupIds, String courseId, String courseName);

    void loadToday();

    void recommend(String from, String remarks, String ID, String classOrder, List<String> toWhom, boolean isFromHomeworkTab);
}
