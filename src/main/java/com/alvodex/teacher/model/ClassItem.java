/*
 * Describes one selectable class in a list: its id, its name, whether a detail icon is shown and
 * whether it is currently chosen. Every field can be changed through a setter.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 小班列表中的小班
 *
 */

public class ClassItem implements Serializable {

    /**
     * 班级的id
     */
    private long classID;
    /**
     * 班级的名字
     */
    private String name;
    /**
     * 是否有展示详情的按钮
     */
    private boolean isShowDetailIcon;
    /**
     * 是否已经选中，默认false
     */
    private boolean isChoose = false;


    public long getClassID() {

        return classID;
    }

    public void setClassID(long classID) {

        this.classID = classID;
    }

    public boolean isChoose() {

        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {

        this.isChoose = isChoose;
    }

    public boolean isShowDetailIcon() {

        return isShowDetailIcon;
    }

    public void setIsShowDetailIcon(boolean isShowDetailIcon) {

        this.isShowDetailIcon = isShowDetailIcon;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    /**
     * Only toString is overridden, not equals or hashCode, so items compare by identity: two
     * ClassItem objects with the same classID stay distinct in a HashSet.
     */
    @Override
    public String toString() {

        return "ClassItem{" + "classID=" + classID + ", name='" + name + '\'' + ", isShowDetailIcon=" + isShowDetailIcon
                + ", isChoose=" + isChoose + '}';
    }
}
