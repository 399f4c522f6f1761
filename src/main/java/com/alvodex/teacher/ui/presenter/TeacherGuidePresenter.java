/*
 * Declares one void call that fetches the teacher guide.
 */
package com.alvodex.teacher.ui.presenter;

public interface TeacherGuidePresenter {
    /**
     * 获取老师指南

     */
    void getTeacherGuide();


}
