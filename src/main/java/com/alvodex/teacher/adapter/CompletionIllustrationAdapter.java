/*
 * Recycler adapter for CompletionIllustration items; each row is created as a
 * CompletionIllustrationViewHolder using the context kept from the constructor, and the view type
 * passed in plays no part.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvodex.teacher.adapter.viewholder.CompletionIllustrationViewHolder;
import com.alvodex.teacher.model.CompletionIllustration;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompletionIllustrationAdapter extends RecyclerArrayAdapter<CompletionIllustration> {
    /**
     * Also handed to the superclass; kept here so each new holder can use it.
     */
    Context context;

    public CompletionIllustrationAdapter(Context context) {
        super(context);
        this.context =  context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletionIllustrationViewHolder(context, parent);
    }
}
