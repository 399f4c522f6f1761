/*
 * Serializable holder that wraps a list of Achievements. It is set only through the constructor,
 * and its contents can only be read back through toString.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class AchievementsCover implements Serializable {
    private List<Achievements> achievementList;
    public AchievementsCover(List<Achievements> achievementList) {
        this.achievementList = achievementList;
    }

    @Override
    public String toString() {
        return "AchievementsCover{" +
                "achievementList=" + achievementList +
                '}';
    }
}
