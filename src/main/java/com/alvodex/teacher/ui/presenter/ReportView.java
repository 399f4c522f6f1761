package com.alvodex.teacher.ui.presenter;

/**
 * Teacher id and purchase amount are longs, and both dates arrive as strings.
 */
public interface ReportView {
    void showTeacherName(String teacherName);

    void showPurchaseInfo(long teacherId, int ability, int buyStudentNum, long buyAmount, String buyDate, String expiryDate);
}
