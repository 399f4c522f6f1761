/*
 * Wraps a list of HomeworkSchedule entries. HomeworkSchedulesWrapped in turn holds a list of
 * these, giving three levels: list, list, entry.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class HomeworkSchedules implements Serializable{
    private List<HomeworkSchedule> homeworkSchedules;

    public List<HomeworkSchedule> getHomeworkSchedules() {
        return homeworkSchedules;
    }

    public void setHomeworkSchedules(List<HomeworkSchedule> homeworkSchedules) {
        this.homeworkSchedules = homeworkSchedules;
    }

    @Override
    public String toString() {
        return "HomeworkSchedules{" +
                "homeworkSchedules=" + homeworkSchedules +
                '}';
    }


}
