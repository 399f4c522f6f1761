/*
 * Mutable swipe flag, false (swiping off) until setCanSlide(true) is called.
 */
package com.alvodex.teacher.event;

/**
 * 课件 ViewPager 是否允许左右滑动
 */
public class CanSlide {
    private boolean canSlide;

    public boolean isCanSlide() {
        return canSlide;
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }
}
