/*
 * Shows a list of HomeworkDate months in a RecyclerView, with one row styled as selected. setItems
 * replaces the list and setSelectedPosition moves the mark; both redraw every row. The selected
 * styling is applied in bindItemViewHolder by comparing each row's position with selectedPosition.
 * Clicks on a row's layout are throttled and passed to the registered listener as a position. The
 * adapter never changes the selection on a click by itself.
 */
package com.alvodex.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.HomeworkDate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HomeworkSettingMonthAdapter extends RecyclerView.Adapter<HomeworkSettingMonthAdapter.ItemViewHolder>{

    private ArrayList<HomeworkDate> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first row is styled as selected before any call to setSelectedPosition;
     * the value is never checked against the item count.
     */
    private int selectedPosition = 0;

    public void setItems(ArrayList<HomeworkDate> items) {
        // The caller's list is held by reference, so later changes to it appear at the next
        // redraw; passing null would make getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_month, parent, false));
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public HomeworkDate getItem(int position) {
        // Returns null for any position outside 0..size-1 (for example -1, or size) instead of
        // throwing as items.get would.
        if (position >= 0 && position <= getItemCount() - 1)
            return items.get(position);
        return null;
    }

    public int getSelectedPosition(){
        return  selectedPosition;
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        final HomeworkDate item = items.get(position);
        // Only month 1 shows the year. Other months set the year view GONE explicitly, because a
        // reused holder may have shown a year before; month 3 shows just "3月".
        if (item.getMonth() == 1){
            holder.tvHomeworkMonth.setText(String.valueOf(item.getMonth() + "月"));
            holder.tvHomeworkYear.setText(String.valueOf(item.getYear()));
            holder.tvHomeworkYear.setVisibility(View.VISIBLE);
        }else {
            holder.tvHomeworkMonth.setText(String.valueOf(item.getMonth() + "月"));
            holder.tvHomeworkYear.setVisibility(View.GONE);
        }

        // Each style set in one branch is reset in the other, so a recycled holder carries no
        // selection styling over. The line view is enabled only on the selected row.
        if (position == selectedPosition){
            holder.tvHomeworkMonth.setTextSize(17);
            holder.tvHomeworkMonth.setTextColor(CustomApplication.getAppContext().getResources().getColor(R.color.c_f0b801));
            holder.tvHomeworkYear.setTextColor(CustomApplication.getAppContext().getResources().getColor(R.color.c_f0b801));
            holder.ivLine.setEnabled(true);
        }else {
            holder.ivLine.setEnabled(false);
            holder.tvHomeworkMonth.setTextSize(12);
            holder.tvHomeworkMonth.setTextColor(CustomApplication.getAppContext().getResources().getColor(R.color.black));
            holder.tvHomeworkYear.setTextColor(CustomApplication.getAppContext().getResources().getColor(R.color.black));

        }

        // The position is fixed when the row is bound, so the listener gets the index this row had
        // at bind time. throttleFirst passes the first click and drops any others within the
        // following 500 ms.
        RxView.clicks(holder.rlItemHomeworkMonth).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((v) -> onItemClicked(position, v));

    }

    /**
     * The Void value from the click stream is ignored; with no listener set, the click does
     * nothing.
     */
    private void onItemClicked(int position, Void aVoid){
        if (listener != null)
            listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_homework_month)
        TextView tvHomeworkMonth;
        @BindView(R.id.tv_homework_year)
        TextView tvHomeworkYear;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.rl_item_homework_month)
        RelativeLayout rlItemHomeworkMonth;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four view fields through their binding, so they are set before any
            // bindItemViewHolder call.
            ButterKnife.bind(this, itemView);

        }
    }
}
