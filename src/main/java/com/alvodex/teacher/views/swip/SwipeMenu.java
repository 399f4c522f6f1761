/*
 * Keeps an ordered list of SwipeMenuItem objects for one row; the context argument is not stored.
 */
package com.alvodex.teacher.views.swip;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单: the items shown behind one row of a SwipeMenuListView, in the order they were added.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
