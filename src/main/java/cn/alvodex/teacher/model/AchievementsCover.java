/*
 * Holds a list of Achievement objects in one serializable wrapper that can only be set through the
 * constructor and only read back through toString.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class AchievementsCover implements Serializable {
    private List<Achievement> achievementList;

    /**
     * Stores the given list reference as is, so a null list is accepted and prints as null.
     */
    public AchievementsCover(List<Achievement> achievementList) {
        this.achievementList = achievementList;
    }

    @Override
    public String toString() {
        return "AchievementsCover{" +
                "achievementList=" + achievementList +
                '}';
    }
}
