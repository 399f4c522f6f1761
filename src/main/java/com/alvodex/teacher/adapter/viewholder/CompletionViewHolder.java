/*
 * Binds one legend row under the completion pie chart: a colored circle, the grade label, an
 * optional plus mark and the count for that grade. The grade type picks the circle color resource,
 * the label text and size, and the left margin of the count. A_PLUS and UNFINISHED are matched
 * first. Any other type is shown as it is and colored by the exact letters A to D.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvodex.teacher.util.StringArrays;
import com.alvodex.teacher.views.imageview.CircleImageView;
import cn.selvonia.commons.tools.DensityU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.PieChartInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CompletionViewHolder extends BaseViewHolder<PieChartInfo> {

    private Context context;
    private CircleImageView colorImage;
    private TextView typeText;
    private TextView plusText;
    private TextView numText;

    public CompletionViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_rv_distribution);
        this.context = context;
        this.colorImage = $(R.id.tv_color);
        this.typeText = $(R.id.tv_type);
        this.plusText = $(R.id.tv_plus);
        this.numText = $(R.id.tv_num);
    }

    @Override
    public void setData(PieChartInfo pieInfo) {
        if (pieInfo != null && StringArrays.isNotEmpty(pieInfo.getType())) {
            String type = pieInfo.getType();
            // A_PLUS shows the text before the first underscore ("A" for "A_PLUS") with the plus
            // mark visible and the A+ color. The count's layout params are put back as they are,
            // so its margin is left unchanged.
            if (StringArrays.indexOf(type, "A_PLUS") != -1) {
                plusText.setVisibility(View.VISIBLE);
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                typeText.setText(StringArrays.substring(type, 0, StringArrays.indexOf(type, "_")));
                colorImage.setImageResource(R.color.grade_a_plus);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numText.getLayoutParams();
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                numText.setLayoutParams(params);
            } else if (StringArrays.indexOf(type, "UNFINISHED") != -1) {
                plusText.setVisibility(View.INVISIBLE);
                typeText.setText("未完成");
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorImage.setImageResource(R.color.grade_unfinished);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numText.getLayoutParams();
                params.setMarginStart(DensityU.dip2px(context, 5f));
                numText.setLayoutParams(params);
            } else {
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                plusText.setVisibility(View.INVISIBLE);
                typeText.setText(type);
                switch (type) {
                    case "A":
                        colorImage.setImageResource(R.color.grade_a);
                        break;
                    case "B":
                        colorImage.setImageResource(R.color.grade_b);
                        break;
                    case "C":
                        colorImage.setImageResource(R.color.grade_c);
                        break;
                    case "D":
                        colorImage.setImageResource(R.color.grade_d);
                        break;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numText.getLayoutParams();
                params.setMarginStart(DensityU.dip2px(context, 18f));
                numText.setLayoutParams(params);
            }
            // The count is shown as a decimal string from getNum().
            numText.setText(pieInfo.getNum() + "");
        }
    }
}
