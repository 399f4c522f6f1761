/*
 * Row holder for an exam paper that shows only the paper name. titleView is found in a field
 * initializer, which runs after the super constructor has set up the row view.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.ExamPaper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OCRHistoryViewHolder extends BaseViewHolder<ExamPaper> {
    Context context;
    TextView titleView = (TextView)$(R.id.tv_item_ocr_history_title);

    public OCRHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_ocr_history);
        this.context = context;
    }

    @Override
    public void setData(ExamPaper data) {
        titleView.setText(data.getPaperName());
    }
}
