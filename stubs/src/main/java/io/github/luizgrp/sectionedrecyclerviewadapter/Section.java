/* Stand-in for SectionedRecyclerViewAdapter's (1.x) Section (not served here): a header and a run of items. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** One section of a SectionedRecyclerViewAdapter: its header row (if it has a header layout) and its items. */
public abstract class Section {

    /**
     * Every section is always shown, with no footer or loading state; the library's Section has
     * both.
     */
    final SectionParameters parameters;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    boolean hasHeader() {
        return parameters.headerResourceId != 0;
    }

    /** Number of items. */
    public abstract int getContentItemsTotal();

    /** Makes the holder of an item view. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds the item at the position within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Makes the holder of the header view. */
    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    /** Binds the header. */
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
