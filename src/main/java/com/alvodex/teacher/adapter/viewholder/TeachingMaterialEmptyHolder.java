/*
 * Placeholder row in the teaching material list. It only inflates its layout, and the bound
 * UnitCourseBean is never read.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import cn.alvodex.teacher.model.UnitCourseBean;

import com.alvodex.teacher.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public final class TeachingMaterialEmptyHolder extends BaseViewHolder<UnitCourseBean> {
    public TeachingMaterialEmptyHolder(Context context, ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_teaching_material_empty);
    }

    @Override
    public void setData(UnitCourseBean data) {
        // static placeholder layout, nothing to bind
    }
}
