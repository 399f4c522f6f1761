/*
 * Binds one legend row of the homework completion illustration: a grade letter in the item's own
 * color, an optional plus mark, a title and a content line. When the plus text is non-empty, the
 * letter is fixed to "A" and the plus mark is shown beside it; otherwise the item's own type is
 * shown.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.util.StringArrays;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.CompletionIllustration;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 作业完成情况图例 ViewHolder.
 */
public class CompletionIllustrationViewHolder extends BaseViewHolder<CompletionIllustration> {

    private TextView typeText;
    private TextView plusText;
    private TextView titleText;
    private TextView contentText;

    public CompletionIllustrationViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_completion_illustration);
        this.typeText = $(R.id.tv_type);
        this.plusText = $(R.id.tv_plus);
        this.titleText = $(R.id.tv_title);
        this.contentText = $(R.id.tv_content);
    }

    @Override
    public void setData(CompletionIllustration illustration) {
        typeText.setTextColor(illustration.getColor());
        // The text color was applied above, so it holds for both branches; only the letter and the
        // plus mark differ.
        if(StringArrays.isNotEmpty(illustration.getPlus())) {
            plusText.setVisibility(View.VISIBLE);
            plusText.setText(illustration.getPlus());
            typeText.setText("A");
        } else {
            // INVISIBLE rather than GONE keeps the plus mark's space, so letters stay aligned
            // whether or not a row has the mark.
            plusText.setVisibility(View.INVISIBLE);
            typeText.setText(illustration.getType());
        }

        titleText.setText(illustration.getTitle());
        contentText.setText(illustration.getContent());
    }
}
