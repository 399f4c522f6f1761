/*
 * Binds one lesson row in the teaching material list. The row shows knowledge-point text or the
 * course name, the course type label, the finished count and a cover image. Rows of type 3 get a
 * background with rounded bottom corners. The background and each optional view are set on every
 * bind, since the holder may be recycled from a different row.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.model.UnitCourseBean;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.views.textview.ContentTextView;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public final class TeachingMaterialItemHolder extends BaseViewHolder<UnitCourseBean> {
    public TeachingMaterialItemHolder(Context context, ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_teaching_material_item);
    }

    @Override
    public void setData(UnitCourseBean data) {
        // Type 3 gets the bottom-rounded background; every other type gets plain white. The else
        // branch resets a background left by a type 3 row.
        if (data.getType() == 3) {
            itemView.setBackgroundResource(R.drawable.bg_radius_bottom_fff);
        } else {
            itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        String knowledge = data.getKnowledge();
        String name = CourseHelper.stripSpecialChars(data.getName());
        // Without a knowledge point, the course name moves into the main text line, and the
        // separate name line is hidden but keeps its space.
        if (StringU.isEmpty(knowledge)) {
            ((TextView) itemView.findViewById(R.id.tv_zsd_content)).setText(getContext().getString(R.string.knowledge_course) + name);
            ((TextView) itemView.findViewById(R.id.tv_course_name)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) itemView.findViewById(R.id.tv_zsd_content)).setText(getContext().getString(R.string.knowledge_str_split) + knowledge);
            ((TextView) itemView.findViewById(R.id.tv_course_name)).setText(getContext().getString(R.string.knowledge_course) + name);
            ((TextView) itemView.findViewById(R.id.tv_course_name)).setVisibility(View.VISIBLE);
        }

        ((TextView) itemView.findViewById(R.id.tv_course_type)).setText(CourseHelper.getTypeLabel(CourseHelper.getCourseTypeCode(data), false));
        final int finished_count = data.getFinished_count();
        // A zero count hides the view; any other value is shown and made visible again.
        if (finished_count == 0) {
            ((ContentTextView) itemView.findViewById(R.id.tv_finish_count)).setVisibility(View.INVISIBLE);
        } else {
            ((ContentTextView) itemView.findViewById(R.id.tv_finish_count)).setContentText(String.valueOf(finished_count));
            ((ContentTextView) itemView.findViewById(R.id.tv_finish_count)).setVisibility(View.VISIBLE);
        }
        String cover = data.getCover();
        // The cover is requested as a square of the d85 dimension. An empty cover skips the
        // request and clears any image left from a previous item.
        int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.d85);
        if (StringU.isNotEmpty(cover)) {
            ((SimpleDraweeView) itemView.findViewById(R.id.iv_cover)).setController(FrescoImages.loadController(CourseHelper.buildExerciseDataUrl(cover), dimensionPixelOffset, dimensionPixelOffset));
        } else {
            ((SimpleDraweeView) itemView.findViewById(R.id.iv_cover)).setController(null);
        }
    }
}
