/*
 * Scroller that makes every scroll last its own duration, 2000 ms unless changed, whatever
 * duration the caller asks for; attachTo puts it inside a ViewPager so page changes animate at
 * that speed.
 */
package cn.alvodex.teacher.views.scroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import cn.alvodex.teacher.debug.AlvodexLog;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int duration = 2000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // 通过反射替换 ViewPager 内部的 Scroller
    public void attachTo(ViewPager viewPager) {
        try {
            // Replaces the pager's private mScroller field; if lookup or assignment fails, the
            // exception is logged and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            AlvodexLog.logInfo(e);
        }
    }
}
