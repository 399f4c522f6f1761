/*
 * Lets each list row slide left to reveal a strip of menu items. setAdapter wraps the caller's
 * adapter in MenuAdapter, which puts every row view inside a SwipeRow holding the content plus a
 * menu built from the SwipeMenuCreator. detectSwipe runs from both onInterceptTouchEvent and
 * onTouchEvent: it records the pressed row and flags a sideways drag as a swipe. onTouchEvent then
 * scrolls that row and snaps it open or shut on release. openRow is the only open row at any time.
 */
package com.alvodex.teacher.views.swip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可侧滑删除的列表: each row of the adapter gets the menu of the MenuCreator behind it; swiping a
 * row to the left opens its menu, swiping right or touching another row closes it, and a tap on a
 * menu item is passed to the OnMenuItemClickListener (which returns whether to keep the menu open).
 */
public class SwipeMenuListView extends ListView {

    /** Told when a menu item of a row is tapped. */
    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position the row shows at tap time, and index is the item's
         * place in menu.getMenuItems(). Returning false, or having no listener at all, closes the
         * menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Null when the press hit a header, footer or empty space, because those views are not
     * SwipeRows; only a non-null row can be swiped.
     */
    private SwipeRow touchedRow;
    private SwipeRow openRow;
    /**
     * Set from the move that passes the slop until that gesture's release or cancel; while it is
     * set, onTouchEvent drives the row instead of the list.
     */
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the open menu, if any. */
    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the gesture from the pressed child, which the framework
        // sends a cancel, and routes it to onTouchEvent. Otherwise the list's own intercept, such
        // as vertical scrolling, decides.
        return detectSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    /** Notes the row a press touches; true once the finger then moves sideways past the slop. */
    private boolean detectSwipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // Turns the adapter position into a child index. For example, with first visible
            // position 10, touching position 12 gives child 2.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // A press on another row, or off every row, closes the open menu at once. A press on
            // the open row keeps it, so the drag continues from the open offset.
            if (openRow != null && openRow != touchedRow) {
                closeMenu();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = ev.getX() - downX;
            // A swipe needs horizontal travel beyond both the slop and the vertical travel. With a
            // 16 px slop, dx 30 and dy 10 swipes, while dx 30 and dy 40 stays a list scroll.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No row took the press: its moves come here, not to onInterceptTouchEvent; a swipe cancels the list's tap.
        if (!swiping && detectSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping && touchedRow != null) {
            // The offset starts at the menu width if this row was open, else at 0. It adds the
            // leftward travel and is clamped to 0..menuWidth. With a 200 px menu, a closed row
            // dragged 150 px left gives 150; an open row dragged 80 px right gives 120.
            int menuWidth = touchedRow.menuWidth();
            float base = touchedRow == openRow ? menuWidth : 0;
            int scroll = (int) Math.max(0, Math.min(menuWidth, base + downX - ev.getX()));
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touchedRow.scrollTo(scroll, 0);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // Release snaps to the nearer end: past half the width opens. So 150 of 200
                    // opens, 120 keeps an open row open, and 90 closes it.
                    if (scroll > menuWidth / 2) {
                        touchedRow.scrollTo(menuWidth, 0);
                        openRow = touchedRow;
                    } else {
                        touchedRow.scrollTo(0, 0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** One row: the adapter's view, with the menu laid out just past its right edge. */
    private class SwipeRow extends FrameLayout {
        /**
         * Laid out beyond the content's right edge, so it shows only when the row is scrolled by
         * its width.
         */
        final LinearLayout menuLayout;
        View content;
        /**
         * Rewritten on every bind and read by the menu click handlers when tapped, so a recycled
         * row reports the position it shows now.
         */
        int position;
        SwipeMenu menu;

        SwipeRow(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        int menuWidth() {
            return menuLayout.getMeasuredWidth();
        }

        void bind(View view, int position, SwipeMenu menu) {
            this.position = position;
            // Children are rebuilt only when the wrapped adapter returned a different view. The
            // menu is re-added after the content so it stays the second child.
            if (content != view) {
                removeAllViews();
                content = view;
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            if (this.menu != menu) {
                this.menu = menu;
                buildMenu();
            }
            scrollTo(0, 0);
        }

        private void buildMenu() {
            menuLayout.removeAllViews();
            if (menu == null) {
                return;
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                tv.setTextColor(item.getTitleColor());
                tv.setBackgroundDrawable(item.getBackground());
                final int index = i;
                tv.setOnClickListener(v -> {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        closeMenu();
                    }
                });
                menuLayout.addView(tv, new LinearLayout.LayoutParams(item.getWidth(),
                        item.getHeight() > 0 ? item.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // super.onLayout puts the menu at the left like any FrameLayout child, so it is moved
            // to start at x = w. On a 720 px row with a 200 px menu it spans 720..920, which
            // scrolling by 200 exposes.
            int w = right - left;
            menuLayout.layout(w, 0, w + menuLayout.getMeasuredWidth(), bottom - top);
        }
    }

    /** Wraps the caller's adapter so each row carries its swipe menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            // The row's previous content is offered as convertView, so the wrapped adapter can
            // recycle its own view.
            View content = adapter.getView(position, row.content, row);
            // The menu is made once per SwipeRow and kept for every later position that row shows.
            // So create runs once per row instance, not per position, and with no creator the menu
            // stays empty.
            SwipeMenu menu = row.menu;
            if (menu == null) {
                menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }
            row.bind(content, position, menu);
            return row;
        }

        /**
         * Every remaining method delegates unchanged, so counts, ids, view types and observers are
         * the wrapped adapter's own.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
