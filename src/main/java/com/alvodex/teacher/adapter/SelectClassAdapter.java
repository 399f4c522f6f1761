/*
 * Binds ClassItem entries to rows in a RecyclerArrayAdapter. Item storage comes from the base
 * class, and every row, whatever its view type, is a SelectClassViewHolder.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.adapter.viewholder.SelectClassViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SelectClassAdapter extends RecyclerArrayAdapter<ClassItem> {

    Context context;

    public SelectClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type built with the stored context.
        return new SelectClassViewHolder(context, parent);
    }

}
