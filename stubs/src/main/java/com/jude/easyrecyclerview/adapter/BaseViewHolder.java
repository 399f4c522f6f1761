/* Stand-in for EasyRecyclerView's BaseViewHolder (not served here): a ViewHolder that inflates its layout and is handed its item. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter binds an item through setData; subclasses override it.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds the item; nothing by default. */
    public void setData(M data) {
    }

    /** Finds a view of this row by id. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
