/*
 * Immutable step count set at construction; a value of -1 moves from page 4 to page 3.
 */
package com.alvodex.teacher.event;

/**
 * 课件翻页：value 为要移动的页数（1 下一页，-1 上一页）
 */
public class CourseViewPagerEvent {
    private int value;

    public CourseViewPagerEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
