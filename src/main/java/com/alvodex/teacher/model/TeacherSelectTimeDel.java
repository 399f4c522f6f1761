/*
 * Pairs a user id with one ScheduleModelListBean, through accessors with no logic.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class TeacherSelectTimeDel implements Serializable {

    private long userId;
    private ScheduleModelListBean scheduleModel;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The accessor names say ScheduleModelList but they hold the single scheduleModel field, so
     * field-based serializers see the key scheduleModel.
     */
    public ScheduleModelListBean getScheduleModelList() {
        return scheduleModel;
    }

    public void setScheduleModelList(ScheduleModelListBean scheduleModel) {
        this.scheduleModel = scheduleModel;
    }

    @Override
    public String toString() {
        return "TeacherSelectTimeDel{" +
                "userId=" + userId +
                ", scheduleModel=" + scheduleModel +
                '}';
    }
}
