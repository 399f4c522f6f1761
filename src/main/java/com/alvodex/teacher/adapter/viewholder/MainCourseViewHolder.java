/*
 * Binds a square course-category tile on the main screen. The tile height is set to its computed
 * width, and the same width sizes the background image request. The tile shows the display name,
 * the first word of the teacher alias, and how many have learned the course. A null bean is
 * tolerated: each value it would supply falls back to null.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.textview.AdjustTextView;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public final class MainCourseViewHolder extends BaseViewHolder<CourseTypeBean> {

    public MainCourseViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_main_course);
    }

    @Override
    public void setData(CourseTypeBean bean) {

        // square item: half the screen width minus the margins
        int width = CustomApplication.getScreenWidth() / 2 - DensityU.dip2px(getContext(), 20);

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Setting the height to the computed width makes the tile square. For example, on a 1080px
        // screen where 20dp converts to 60px, the tile is 540 - 60 = 480px on each side.
        layoutParams.height = width;
        itemView.setLayoutParams(layoutParams);

        String alias = bean != null ? bean.getTeacher_alias() : null;
        Long count = bean != null ? bean.getCount() : null;

        ((AdjustTextView) itemView.findViewById(R.id.tv_name)).setText(CourseHelper.getDisplayTypeOf(bean != null ? bean.getName() : null));
        if (alias != null) {
            // Splits on single spaces with no limit and keeps the first piece, so "Ms Lin Grade3"
            // shows as "Ms". If the list is empty, the whole alias is shown. A null alias leaves
            // the alias view untouched.
            List<String> splitValuesArrays = kotlin.text.StringsKt.split(alias, new String[]{" "}, false, 0);
            ((AdjustTextView) itemView.findViewById(R.id.tv_alias_name)).setText(ListU.notEmpty(splitValuesArrays) ? splitValuesArrays.get(0) : alias);
        }

        // The background image URL is derived from the bean's id and decoded at the tile's size,
        // width by width, instead of at full size.
        String imageUrl = StaticResources.getStaticImageUrl(String.valueOf(bean != null ? bean.getId() : null));
        ((SimpleDraweeView) itemView.findViewById(R.id.iv_item_course_catalog_background)).setController(FrescoFactory.resize(imageUrl, width, width));

        // Only an exact count of 0 hides both the label and the value. Each other case shows them
        // again, which restores views hidden by an earlier bind.
        if (count != null && count == 0L) {
            ((TextView) itemView.findViewById(R.id.tv_item_course_catalog_learned_text)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_item_course_catalog_learned_value)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) itemView.findViewById(R.id.tv_item_course_catalog_learned_text)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_item_course_catalog_learned_value)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_item_course_catalog_learned_value)).setText(String.valueOf(count));
        }
    }
}
