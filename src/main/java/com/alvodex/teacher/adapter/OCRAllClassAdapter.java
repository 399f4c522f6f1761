/*
 * Shows ClassItem names in a RecyclerView and reports row clicks to one optional listener, with
 * the position and the item. addItems appends to the internal list and redraws every row. Each
 * bind installs a new click listener that captures that row's item.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.model.ClassItem;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class OCRAllClassAdapter extends RecyclerView.Adapter<OCRAllClassAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor, so getItemCount returns 0 before any addItems call.
     */
    private ArrayList<ClassItem> items;
    OnItemViewClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public OCRAllClassAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void addItems(List<ClassItem> list) {
        // Elements of the given list are appended, not swapped in; calling this twice with the
        // same classes shows each of them twice.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ocr_all_class, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        final ClassItem item = items.get(position);
        holder.tvGradeName.setText(item.getName());
        // The click listener is replaced on each bind, so a click carries the item and position of
        // the row's current binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(position, item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return ListU.isEmpty(items) ? 0 : items.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(int position, ClassItem classItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_grade_name)
        TextView tvGradeName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
