package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.TeacherTimeAddRequest;

/**
 * Its countdown start and cancel pair matches SelectionView's countdown and cancelCountdown.
 */
public interface PreferenceView {

    void showBrief (String brief);

    void showPublication (String publication);

    void showResult (String result);

    void cancelCountdown();

    void addTeacherTime (TeacherTimeAddRequest teacherTimeAddRequest);

    void startCountdown(int second);

}
