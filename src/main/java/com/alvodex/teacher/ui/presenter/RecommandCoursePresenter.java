/*
 * Course-recommendation contract: loads default or per-class recommendations by teacher and pub
 * id, plus the class list view.
 */
package com.alvodex.teacher.ui.presenter;

public interface RecommandCoursePresenter {
    void checkAndLoad(long teacherId,String pubId,int shortCourseId,int isLauncher);

    void loadClassListView();

    void loadDetaultRecommand(long teacherId,String pubId);

    void loadGradeRecommand(long teacherId,long classId,String pubId);
}
