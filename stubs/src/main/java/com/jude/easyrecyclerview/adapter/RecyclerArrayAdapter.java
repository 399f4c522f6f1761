/* Stand-in for EasyRecyclerView's RecyclerArrayAdapter (not served here): an adapter over a list of items with footers, item clicks and load-more. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are the items in order, then the footers, then one load-more row once a more layout is set
 * and items are present. Item positions handed to the listeners count items only.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types below this value belong to footers and the load-more row. */
    private static final int TYPE_FOOTER = -1000;
    private static final int TYPE_MORE = -2000;

    private static final int MORE_NONE = 0;
    private static final int MORE_LOADING = 1;
    private static final int MORE_NO_MORE = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private int moreLayout;
    private int noMoreLayout;
    private OnLoadMoreListener moreListener;
    private int moreState = MORE_NONE;
    /** True while the listener was asked for the next page and no answer came yet. */
    private boolean moreRequested;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at the given item position. */
    public int getViewType(int position) {
        return 0;
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        if (moreListener != null) {
            // An empty page means the end of the list.
            moreState = collection == null || collection.isEmpty() ? MORE_NO_MORE : MORE_LOADING;
        }
        moreRequested = false;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        moreRequested = false;
        notifyDataSetChanged();
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /**
     * Only footers can be added in this stub; the real adapter also takes headers through
     * addHeader, shown above the items.
     */
    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Sets the load-more row: its layout is shown under the items and the listener asked for the next page. */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        this.moreLayout = layoutRes;
        this.moreListener = listener;
        notifyDataSetChanged();
    }

    /** Sets the layout shown under the items once there is no more to load. */
    public void setNoMore(int layoutRes) {
        this.noMoreLayout = layoutRes;
        notifyDataSetChanged();
    }

    /** Stops loading more: the no-more row is shown. */
    public void stopMore() {
        moreState = MORE_NO_MORE;
        moreRequested = false;
        notifyDataSetChanged();
    }

    private boolean hasMoreRow() {
        if (moreListener == null || objects.isEmpty()) {
            return false;
        }
        return moreState == MORE_LOADING || (moreState == MORE_NO_MORE && noMoreLayout != 0);
    }

    @Override
    public final int getItemCount() {
        return objects.size() + footers.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < objects.size()) {
            return getViewType(position);
        }
        int footer = position - objects.size();
        if (footer < footers.size()) {
            return TYPE_FOOTER - footer;
        }
        return TYPE_MORE;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // The row is re-filled on bind, as the more and no-more layouts share it.
            android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(frame);
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_MORE) {
            ItemView footer = footers.get(TYPE_FOOTER - viewType);
            return new BaseViewHolder(footer.onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION && position < objects.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            return;
        }
        int footer = position - objects.size();
        if (footer < footers.size()) {
            footers.get(footer).onBindView(holder.itemView);
            return;
        }
        bindMoreRow((ViewGroup) holder.itemView);
    }

    private void bindMoreRow(ViewGroup row) {
        row.removeAllViews();
        int layout = moreState == MORE_LOADING ? moreLayout : noMoreLayout;
        if (layout != 0) {
            LayoutInflater.from(row.getContext()).inflate(layout, row, true);
        }
        if (moreState == MORE_LOADING && !moreRequested) {
            moreRequested = true;
            // Asked after the layout pass, as the answer changes the data.
            row.post(new Runnable() {
                @Override
                public void run() {
                    if (moreListener != null) {
                        moreListener.onLoadMore();
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Load-more listener: asked for the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }
}
