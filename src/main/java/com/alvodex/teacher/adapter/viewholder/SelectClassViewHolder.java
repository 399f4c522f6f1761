/*
 * Binds one class row in a class picker: the class name and a checkbox that mirrors the item's
 * status field, 1 for checked and 0 for unchecked. Tapping anywhere on the row flips the checkbox.
 * The checkbox change listener then writes the new state back into the ClassItem, so the model
 * always follows the box.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SelectClassViewHolder extends BaseViewHolder<ClassItem> {

    CheckBox checkBox;
    TextView nameText;
    LinearLayout itemLayout;

    public SelectClassViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_select_class);
        this.checkBox = $(R.id.cb_class);
        this.nameText = $(R.id.tv_class_name);
        this.itemLayout = $(R.id.ll_checkbox_item);
    }

    @Override
    public void setData(ClassItem classItem) {
        this.nameText.setText(classItem.getName());

        // The listeners are attached before the box is set from status. On a recycled holder,
        // setChecked can fire a change, and that change must reach this item rather than the one
        // bound before.
        this.itemLayout.setOnClickListener(v -> toggleChecked(v));
        this.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> applyCheckedStatus(classItem, buttonView, isChecked));
        int status = classItem.getStatus();
        // status: 0 = unchecked, 1 = checked
        if(status == 0) {
            this.checkBox.setChecked(false);
        } else if(status == 1) {
            this.checkBox.setChecked(true);
        }
    }

    /**
     * Only flips the box; the status update happens through the checkbox's change listener, not
     * here.
     */
    private void toggleChecked(View v) {
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
        } else {
            this.checkBox.setChecked(true);
        }
    }

    /**
     * Maps the checked state to status 1 and unchecked to 0 on the given item, so the bound model
     * keeps the selection after the row scrolls away.
     */
    private static void applyCheckedStatus(ClassItem classItem, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            classItem.setStatus(1);
        } else {
            classItem.setStatus(0);
        }
    }
}
