/*
 * Horizontal RecyclerView that calls a listener when the user swipes left at the end of the list.
 * Each touch-down records the first visible position. onScrolled caches the item counts and the
 * direction, and onScrollStateChanged decides at idle whether to fire. If at most four items lie
 * from the touch-down position to the end, the listener fires at once. Otherwise the first idle at
 * the end only arms slideTwice, and the next one fires.
 */
package com.alvodex.teacher.views.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideMoreRecycleView extends RecyclerView {
    Context context;
    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * First visible adapter position at the last ACTION_DOWN; it tells how far from the end the
     * gesture began.
     */
    private int pastItemWhenDC;
    /**
     * True once the latest nonzero dx was positive, meaning the content scrolled toward later
     * items; a zero dx keeps the old value.
     */
    private boolean leftSlide = false;
    private boolean end = false;
    /**
     * Armed by an idle at the end after a long swipe; the next qualifying idle fires the listener
     * and clears it.
     */
    private boolean slideTwice = false;
    private SlideTwiceLisner slideTwiceLisner;

    public SlideMoreRecycleView(Context context) {
        super(context);
        this.context = context;
        initLinearLayoutManager(context);
    }

    public SlideMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLinearLayoutManager(context);
    }

    public SlideMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLinearLayoutManager(context);
    }

    /**
     * Every constructor calls this; the position lookups in the touch and scroll callbacks rely on
     * this layout manager.
     */
    private void initLinearLayoutManager(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pastItemWhenDC = linearLayoutManager.findFirstVisibleItemPosition();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @TargetApi(14)
    @Override
    public void onScrolled(int dx, int dy) {
        visibleItemCount = linearLayoutManager.getChildCount();
        totalItemCount = linearLayoutManager.getItemCount();
        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
        if (dx > 0) {
            leftSlide = true;
        }
        if (dx < 0) {
            leftSlide = false;
        }
        // Last item in view: for example, 3 children starting at position 7 with 10 items gives 10
        // >= 10.
        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
            if (canScrollHorizontally(0)) {
                if (!end) {
                    end = true;
                }
            }
        } else {
            if (end) {
                end = false;
            }
        }
    }

    @TargetApi(14)
    @Override
    public void onScrollStateChanged(int state) {
        // Uses the counts cached by the last onScrolled; before any scroll all three are 0, so
        // this test holds.
        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
            if (!end) {
                end = true;
            }
        } else {
            if (end) {
                end = false;
            }
        }

        if (state == SCROLL_STATE_IDLE) {
            // Example: with 20 items, a swipe begun at position 17 gives 3 <= 4 and fires now,
            // while one begun at 10 gives 10 > 4 and only arms slideTwice.
            if (leftSlide && end && !slideTwice) {
                //RecyclerView 向左滑动
                if (totalItemCount - pastItemWhenDC <= 4) {
                    if (slideTwiceLisner != null) {
                        slideTwiceLisner.onSliding(this);
                    }
                } else {
                    slideTwice = true;
                }
            } else if (leftSlide && end && slideTwice) {
                if (slideTwiceLisner != null) {
                    slideTwiceLisner.onSliding(this);
                    // Cleared only when a listener is set, so without one the flag stays armed.
                    slideTwice = false;
                }
            }
        }

        super.onScrollStateChanged(state);
    }

    public void setOnSlideTwiceLisner(SlideTwiceLisner slideTwiceLisner) {
        this.slideTwiceLisner = slideTwiceLisner;
    }

    /**
     * Receives this view when an end-of-list left swipe passes the checks in onScrollStateChanged.
     */
    public interface SlideTwiceLisner {
        void onSliding(RecyclerView recyclerView);
    }
}
