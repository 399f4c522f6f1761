/*
 * Two void checks: online-course eligibility and whether a trial lecture was taken.
 */
package com.alvodex.teacher.ui.presenter;

public interface PersonPresenter {
    /**
     * 判断是否达到在线课标准
     */
    void isActiveTeacher();

    /**
     * 判断是否已经参加过试讲
     */
    void isRehearsalTeacher();
}
