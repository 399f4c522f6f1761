/*
 * Adds one setting to NoSlideViewPager: both constructors turn off child clipping, so page content
 * can draw past its own bounds. The swipe switch is inherited unchanged.
 */
package com.alvodex.teacher.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the recommended courses, which shows the neighbour pages beside the current one
 * (its parent does not clip them). Swiping can be switched off like in NoSlideViewPager.
 */
public class MultiViewPager extends NoSlideViewPager {

    public MultiViewPager(Context context) {
        super(context);
        setClipChildren(false);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
