/*
 * Wraps a WheelView as a single-column picker: items are turned to text with String.valueOf and
 * handed to the wheel, and the chosen index is kept both here and on the wheel. Scrolling updates
 * selectedIndex through the wheel listener, while setItems and setCurrentItem clamp an index and
 * then push it to the wheel.
 */
package com.alvodex.teacher.views.PickerView;

import android.widget.LinearLayout;

import cn.alvodex.teacher.views.pickerview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker: a WheelView added to the given container, showing each item's text. The
 * selection is the index of the item in the middle row. The wheel never wraps around; setCyclic
 * only records the wish.
 */
public class Picker<T> {
    private final WheelView wheelView;
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cyclic;

    public Picker(LinearLayout container) {
        wheelView = new WheelView(container.getContext());
        wheelView.setOffset(1);
        // The wheel's index is reduced by one before it is stored, in step with the offset of 1
        // set above.
        wheelView.setOnWheelViewListener((index, item) -> selectedIndex = index - 1);
        // Any views already in the container are removed, so the wheel becomes its only child.
        container.removeAllViews();
        container.addView(wheelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the items. With resetSelection the first item is selected, else the selected index
     * is kept (within the new list).
     */
    public void setItems(List<T> list, boolean resetSelection) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            // A null item becomes the text "null".
            texts.add(String.valueOf(item));
        }
        wheelView.setItems(texts);
        int index = resetSelection ? 0 : selectedIndex;
        setCurrentItem(index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Selects the item at index (clamped to the list).
     */
    public void setCurrentItem(int index) {
        // Clamped into 0..size-1. With no items size-1 is -1, so the index becomes 0 and
        // getSelectedIndex reports -1.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        wheelView.setSeletion(selectedIndex);
    }

    /**
     * The index of the selected item, or -1 when there is no item.
     */
    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : selectedIndex;
    }
}
