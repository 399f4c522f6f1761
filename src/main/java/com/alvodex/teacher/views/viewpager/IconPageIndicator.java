/*
 * Shows one icon per pager page in a horizontal scroll view and marks the current page's icon as
 * selected. setViewPager registers the indicator as the pager's listener and calls
 * notifyDataSetChanged, which rebuilds every icon from the adapter and reapplies the selection.
 * setCurrentItem and onPageSelected both end in the same selection loop, and page callbacks are
 * passed on to the listener from setOnPageChangeListener. A pager must be bound before
 * notifyDataSetChanged or setCurrentItem runs.
 */
package com.alvodex.teacher.views.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alvodex.teacher.adapter.ItemDataSource;

/**
 * 图标指示器: one icon per page of the pager, in a centred row that scrolls when it is too wide.
 * The pager's adapter gives each icon (an ItemDataSource gives the drawable of each position);
 * the current page's icon is selected, so a selector drawable shows it.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    private final LinearLayout iconsLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        iconsLayout = new LinearLayout(context);
        iconsLayout.setGravity(Gravity.CENTER);
        // The icon row wraps its content and is centred, so a narrow row sits in the middle and a
        // wide one scrolls.
        addView(iconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // Required because notifyDataSetChanged, called below, reads the adapter's count.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        iconsLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            // Only an ItemDataSource adapter supplies images, with getItemWidth(i) used as a
            // drawable resource id. With any other adapter the icons stay empty but still take one
            // slot per page.
            if (adapter instanceof ItemDataSource) {
                icon.setImageResource(((ItemDataSource) adapter).getItemWidth(i));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            iconsLayout.addView(icon, lp);
        }
        // For example, a selection of 5 with 3 pages becomes 2.
        if (selectedIndex > count) {
            selectedIndex = count - 1;
        }
        // Reapplies the selection to the newly created icons, which start unselected.
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        int count = iconsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Exactly the icon at item is selected and the rest cleared, so a selector drawable
            // can show the current page. An item outside 0..count-1 clears them all.
            iconsLayout.getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
