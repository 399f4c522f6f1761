package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeDel;

/**
 * 文件描述：授课的Presenter
 */
public interface TeachingCoursePresenter {

    /**
     * 添加空闲时间
     * @param teacherSelectTimeAdd 时间体
     */
    void addSelectTime(TeacherSelectTimeAdd teacherSelectTimeAdd);

    /**
     * 删除空闲时间
     * @param teacherSelectTimeDel 时间体
     * @param index 回调的角标
     */
    void delSelectTime(TeacherSelectTimeDel teacherSelectTimeDel, int index);

    /**
     * 删除时间安排的数据库
     * @param model 时间体
     */
    void delTimeSlotsEvent(TeacherSelectTimeDel model);

    /**
     * 加载单日课程
     * @param teacherId 老师ID
     * @param date 日期
     */
    void loadingOneDayCourse(long teacherId, String date);
}
