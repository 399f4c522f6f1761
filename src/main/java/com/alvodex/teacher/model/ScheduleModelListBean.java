/*
 * Write-only pair of a day and a slot id, held in lists by TeacherSelectTimeAdd.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 老师开放或取消的一个时间段：日期（时间戳）和时间段 id
 */
public class ScheduleModelListBean implements Serializable {
    /**
     * Timestamp of the day; its unit is not fixed here.
     */
    private long day;
    private int slotId;

    public void setDay(long day) {
        this.day = day;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }
}
