/*
 * Recycler adapter for PieChartInfo items in which every row, whatever its view type, is built as
 * a CompletionViewHolder from the context saved at construction.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvodex.teacher.adapter.viewholder.CompletionViewHolder;
import com.alvodex.teacher.model.PieChartInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompletionAdapter extends RecyclerArrayAdapter<PieChartInfo> {
    Context context;

    public CompletionAdapter(Context context) {
        super(context);
        this.context =  context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletionViewHolder(context, parent);
    }
}
