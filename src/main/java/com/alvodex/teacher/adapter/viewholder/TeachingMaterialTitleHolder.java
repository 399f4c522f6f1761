/*
 * Binds the section header of the teaching material list, showing the group's type title and its
 * total course count, formatted as a decimal string.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.model.UnitCourseBean;

import com.alvodex.teacher.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public final class TeachingMaterialTitleHolder extends BaseViewHolder<UnitCourseBean> {
    public TeachingMaterialTitleHolder(Context context, ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_teaching_material_title);
    }

    @Override
    public void setData(UnitCourseBean data) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(data.getTypeTitle());
        ((TextView) itemView.findViewById(R.id.tv_course_total)).setText(String.valueOf(data.getCourseTotal()));
    }
}
