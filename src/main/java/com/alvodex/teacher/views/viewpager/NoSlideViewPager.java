/*
 * Gates both of ViewPager's touch entry points on one flag. When the flag is off neither super
 * method runs, so the pager never starts a drag.
 */
package com.alvodex.teacher.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setCanSlide(false)); pages can still be changed
 * with setCurrentItem. Swiping is on by default.
 */
public class NoSlideViewPager extends ViewPager {

    private boolean canSlide = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public boolean isCanSlide() {
        return canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with sliding off the pager never intercepts and its page views
        // receive every touch.
        return canSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSlide && super.onTouchEvent(ev);
    }
}
