/*
 * Lists ExamPaper items using the array adapter's own storage and creates an OCRHistoryViewHolder
 * for each row with the context given at construction; the view type is not used.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvodex.teacher.model.ExamPaper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OCRHistoryAdapter extends RecyclerArrayAdapter<ExamPaper> {
    Context context;

    public OCRHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OCRHistoryViewHolder(context, parent);
    }
}
