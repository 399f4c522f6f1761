/*
 * Holds the day/slot pairs to open; the getter hands out the list itself, not a copy.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 老师开放时间段的请求体
 */
public class TeacherSelectTimeAdd implements Serializable {
    private List<ScheduleModelListBean> scheduleModelList;

    public List<ScheduleModelListBean> getScheduleModelList() {
        return scheduleModelList;
    }
}
