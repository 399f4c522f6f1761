/* Stand-in for SectionedRecyclerViewAdapter's Section (not served here, names as the callers call them): a header and a run of items. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** One section of a SectionedRecyclerViewAdapter: its header row (if it has a header layout) and its items. */
public abstract class c {

    final b_2 parameters;

    public c(b_2 parameters) {
        this.parameters = parameters;
    }

    boolean hasHeader() {
        return parameters.headerResourceId != 0;
    }

    /** Number of items. */
    public abstract int a();

    /** Makes the holder of an item view. */
    public abstract RecyclerView.ViewHolder a(View view);

    /** Binds the item at the position within this section. */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** Makes the holder of the header view. */
    public abstract RecyclerView.ViewHolder b(View view);

    /** Binds the header. */
    public abstract void a(RecyclerView.ViewHolder holder);
}
