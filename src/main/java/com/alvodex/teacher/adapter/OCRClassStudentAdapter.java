/*
 * Lists OcrStudent results for a class; each row shows a name, an avatar, and either the
 * subjective correct rate or a not-finished mark. The adapter only creates
 * OCRClassStudentViewHolder rows with the stored context. setData chooses what to show from the
 * student's fields, and toPercent turns the rate fraction into a whole percent.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.util.StringArrays;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.OcrStudent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;

public class OCRClassStudentAdapter extends RecyclerArrayAdapter<OcrStudent> {
    Context context;

    public OCRClassStudentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OCRClassStudentViewHolder(context, parent);
    }

    public static class OCRClassStudentViewHolder extends BaseViewHolder<OcrStudent> {
        Context context;
        TextView nameView;
        TextView rateView;
        SimpleDraweeView avatarView;
        TextView statusView;

        public OCRClassStudentViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_ocr_class_student);
            nameView = (TextView) $(R.id.tv_student_name);
            rateView = (TextView) $(R.id.tv_ocr_student_paper_rate);
            avatarView = (SimpleDraweeView) $(R.id.iv_item_student_icon);
            statusView = (TextView) $(R.id.tv_status);
            this.context = context;
        }

        @Override
        public void setData(OcrStudent data) {
            // Falls back from the real name to the username and then to an empty string, which
            // clears text left by a previous student on a reused row.
            if (StringArrays.isNoneEmpty(data.getRealName())) {
                nameView.setText(data.getRealName());
            } else {
                if (StringArrays.isNoneEmpty(data.getUsername())) {
                    nameView.setText(data.getUsername());
                } else {
                    nameView.setText("");
                }
            }
            if (StringArrays.isNoneEmpty(data.getAvatars())) {
                avatarView.setImageURI(Uri.parse(data.getAvatars()));
            } else {
                // fallback image when the student has no avatar
                avatarView.setImageURI(Uri.parse("res://com.alvodex.teacher/2131231007"));
            }
            boolean isFinish = data.isSubjective_finished();
            // The rate and status views swap visibility, so a finished student shows only the rate
            // and an unfinished one shows only the status.
            if (isFinish) {
                double rate = data.getSubjective_rate_correct();
                rateView.setText(toPercent(rate) + "%");
                // Rates of 0.6 or more are shown in black and lower ones in btn_unpress_color; for
                // example, 0.55 shows "55%" in btn_unpress_color.
                if (data.getSubjective_rate_correct() >= 0.6) {
                    rateView.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    rateView.setTextColor(context.getResources().getColor(R.color.btn_unpress_color));
                }
                rateView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("未完成");
                statusView.setTextColor(context.getResources().getColor(R.color.btn_unpress_color));
                rateView.setVisibility(View.GONE);
            }

        }
    }

    private static  int toPercent(double rate) {
       BigDecimal temp =  new BigDecimal(rate);
       // Rounds half-up to two decimals before shifting, so the result is a whole percent: 0.875
       // becomes 0.88 and then 88.
       return temp.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).intValue();
    }



}
