/*
 * Outermost wrapper: a list of HomeworkSchedules, each of which is itself a list of
 * HomeworkSchedule entries.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class HomeworkSchedulesWrapped implements Serializable {
    /**
     * The field has package access, so code in this package can read or replace it without going
     * through the accessors.
     */
    List<HomeworkSchedules> homeworkSchedulesWrapped;

    public List<HomeworkSchedules> getHomeworkSchedulesWrapped() {
        return homeworkSchedulesWrapped;
    }

    public void setHomeworkSchedulesWrapped(List<HomeworkSchedules> homeworkSchedulesWrapped) {
        this.homeworkSchedulesWrapped = homeworkSchedulesWrapped;
    }

    @Override
    public String toString() {
        return "HomeworkSchedulesWrapped{" +
                "homeworkSchedulesWrapped=" + homeworkSchedulesWrapped +
                '}';
    }
}
