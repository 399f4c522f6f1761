/*
 * Wraps a list of HomeworkConfig. The getter returns the stored list itself, and toString prints
 * the list through its own toString, or null when unset.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class HomeworkConfigs implements Serializable {
    private List<HomeworkConfig> homeworkConfigs;

    public List<HomeworkConfig> getHomeworkConfigs() {
        return homeworkConfigs;
    }

    public void setHomeworkConfigs(List<HomeworkConfig> homeworkConfigs) {
        this.homeworkConfigs = homeworkConfigs;
    }

    @Override
    public String toString() {
        return "HomeworkConfigs{" +
                "homeworkConfigs=" + homeworkConfigs +
                '}';
    }
}
