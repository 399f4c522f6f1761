package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.ScheduleModelListBean;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;

import java.util.List;

/**
 * 文件描述：课程安排
 */
public interface SchedulePresenter {

    /**
     * 获取课程安排的日期列表
     */
    void getSchedule();

    /**
     * 获取上个月课表-来自数据库
     * @param monthLabel 月份
     */
    void getLastMonthSchedule(String monthLabel);

    /**
     * 教师添加可用时间-网络请求
     * @param bean 早上、下午、晚上的时间列表
     */
    void teacherAddSelectTime(TeacherSelectTimeAdd bean);

    /**
     * 从数据库中拿出对应的时间安排
     * @param date 日期
     */
    void getTimeSlots(String date);

    /**
     * 记录时间安排的操作
     * @param list 时间安排
     */
    void saveScheduleTimeSlotsEvent(List<ScheduleModelListBean> list);

}
