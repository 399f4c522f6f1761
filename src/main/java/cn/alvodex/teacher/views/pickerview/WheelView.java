/*
 * A ScrollView over one vertical LinearLayout of equal-height text rows, padded with empty rows so
 * that any real item can sit in the middle row. When a finger lifts, settleCheck polls the scroll
 * position every 50 ms until it stops. It then snaps to the nearest row, sets selectedIndex and
 * tells the listener. The row height is measured once, from the first row created, and every index
 * and colour calculation divides by it, so nothing snaps or recolours until items exist.
 */
package cn.alvodex.teacher.views.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of texts that always comes to rest with one item in the middle row.
 * offset empty rows pad the top and the bottom, so 2 * offset + 1 rows are visible. The listener's
 * index counts those padding rows: with offset 2 the first item is reported as 2.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onWheelSelected(int selectedIndex, String item);
    }

    /**
     * Milliseconds between two looks at the scroll position while waiting for it to stop.
     */
    private static final int SETTLE_CHECK_DELAY = 50;

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount;
    /**
     * Index into items, which includes the leading padding rows: the middle row's item when the
     * scroll is at 0 is items[offset].
     */
    private int selectedIndex = 1;
    /**
     * 0 until the first row is built; every method that divides by it checks for 0 first.
     */
    private int itemHeight = 0;
    private int currentTextColor = Color.BLACK;
    private int otherTextColor = Color.LTGRAY;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY;

    /**
     * Reposts itself for as long as the scroll keeps moving. When it stops, a remainder of more
     * than half a row rounds up. For example, with itemHeight 60, scrollY 100 and offset 1, the
     * remainder is 40, so it scrolls to 120 and selects index 3.
     */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            int remainder = scrollY % itemHeight;
            int divided = scrollY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelected();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, scrollY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
                onSelected();
            } else {
                smoothScrollTo(0, scrollY - remainder);
                selectedIndex = divided + offset;
                onSelected();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        // Negative values count as 0. setItems reads the offset to pad the list, so it must be set
        // before setItems.
        this.offset = Math.max(0, offset);
    }

    public void setCurrentTextColor(int color) {
        this.currentTextColor = color;
        refreshItemColors(getScrollY());
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /**
     * Replaces the items (the padding rows are added here) and keeps the selected position.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        // Set before the rows are built, because createView uses it to size the wheel to that many
        // rows.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Posted so it runs after layout. It keeps the previous position, capped at the last real
        // item; an empty list gives -1, which setSeletion raises to 0.
        post(() -> setSeletion(Math.min(selectedIndex - offset, items.size() - 2 * offset - 1)));
    }

    /**
     * Scrolls to the item at position (not counting the padding rows).
     */
    public void setSeletion(int position) {
        // Only negative positions are clamped; a position past the last item is not checked here.
        final int p = Math.max(0, position);
        selectedIndex = p + offset;
        if (itemHeight > 0) {
            smoothScrollTo(0, p * itemHeight);
        }
        // Colours follow the target row straight away, even while the smooth scroll is still under
        // way.
        refreshItemColors(p * itemHeight);
    }

    /**
     * The item in the middle row, or "" before any item is set.
     */
    public String getSeletedItem() {
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return "";
        }
        return items.get(selectedIndex);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured; every later row, in this and later setItems calls, is
        // taken to be that same height.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            if (getLayoutParams() != null) {
                getLayoutParams().height = itemHeight * displayItemCount;
                setLayoutParams(getLayoutParams());
            }
        }
        return tv;
    }

    private void refreshItemColors(int scrollY) {
        if (itemHeight == 0) {
            return;
        }
        // The top visible row plus offset gives the middle row, rounding up past half a row. With
        // itemHeight 60, offset 2 and scrollY 130, the row is 2 + 2 = 4, since the remainder of 10
        // is less than 30.
        int position = scrollY / itemHeight + offset;
        if (scrollY % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position ? currentTextColor : otherTextColor);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a finger lift starts the wait; a fling that follows keeps the scroll moving, so the
        // check simply waits longer.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    private void onSelected() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onWheelSelected(selectedIndex, getSeletedItem());
        }
    }
}
