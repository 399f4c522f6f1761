/*
 * Describes one page turn: the page data as an untyped Object, the swipe direction, and the
 * teacher's current course page type. Callers use either the three-argument constructor or the
 * no-argument one followed by setters.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class RemoteFileMsg implements Serializable {

    /**
     * These constants match the 0 and 1 values documented on swipeDirecition; the setter does not
     * check that a value is one of them.
     */
    public static final int SWIPE_DIRECITION_LEFT = 0;
    public static final int SWIPE_DIRECITION_RIGHT = 1;

    /**
     * 翻页的页面信息
     */
    private Object pageInfo;

    public RemoteFileMsg() {

    }

    public RemoteFileMsg(Object pageInfo, int swipeDirecition, int coursePageType) {
        this.pageInfo = pageInfo;
        this.swipeDirecition = swipeDirecition;
        this.coursePageType = coursePageType;
    }

    /**
     * 翻页的方向
     * 0：向左翻
     * 1：向右翻
     */
    private int swipeDirecition;

    /**
     * 当前老师上课的页面类型
     */
    private int coursePageType;

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getSwipeDirecition() {
        return swipeDirecition;
    }

    public void setSwipeDirecition(int swipeDirecition) {
        this.swipeDirecition = swipeDirecition;
    }

    public int getCoursePageType() {
        return coursePageType;
    }

    public void setCoursePageType(int coursePageType) {
        this.coursePageType = coursePageType;
    }

    @Override
    public String toString() {
        return "RemoteFileMsg{" +
                "pageInfo=" + pageInfo +
                ", swipeDirecition=" + swipeDirecition +
                ", coursePageType=" + coursePageType +
                '}';
    }

    /**
     * userId and workOrderId have no constructor argument or accessor in this class.
     */
    private String userId;
    private long workOrderId;
}
