/*
 * Shows a horizontal row of single-select tabs, one per label passed to setData, each paired by
 * index with a Chapter whose color string fills the tab when it is selected. setData replaces the
 * labels, the chapters and the parallel selections vector, and marks only the first tab as
 * selected. Binding stores each row's position as its view tag and makes the adapter itself the
 * click listener. onClick reads that tag back, moves the selection to that index, redraws every
 * row and then reports the label and index to the registered ItemClickListener.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.util.StringArrayUtil;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.model.Chapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;


public class TextBookHomeWorkTabAdapter extends RecyclerView.Adapter<TextBookHomeWorkTabAdapter.ItemViewHolder> implements View.OnClickListener {


    private int tabWidth;
    private ItemClickListener listener;
    private Context context;
    private List<String> items;
    private List<Chapter> chapters;


    public interface ItemClickListener {
        void onItemClick(String rs, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_homework_detail_tab)
        TextView tvHomeworkDetailTab;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ItemViewHolder.this, itemView);
        }
    }


    public TextBookHomeWorkTabAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        chapters = new ArrayList<>();
        // The width is set so about four and a half tabs fit across the screen; for example, a
        // 1080-pixel screen gives 240.
        tabWidth = (int) (ChineseApplication.getScreenWidth() / 4.5);
        selections = new Vector<>();
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder,position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    /**
     * Reads the chapter at the same index as the tab, so chapters must hold at least as many
     * entries as items. With no chapters it returns 0, which is a fully transparent color.
     */
    public int getTabColor(int position) {
        if (StringArrayUtil.isEmpty(chapters)) {
            return 0;
        } else {
            return Color.parseColor(chapters.get(position).getColor());
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_textbook_tab, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        String str = items.get(position);
        holder.itemView.setTag(position);
        // selections holds one entry per item, filled in setData, so position indexes items and
        // selections alike.
        if (selections.get(position)) {
            holder.tvHomeworkDetailTab.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvHomeworkDetailTab.setBackgroundColor(getTabColor(position));
        } else {
            holder.tvHomeworkDetailTab.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvHomeworkDetailTab.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
        }
        ViewGroup.LayoutParams params = holder.tvHomeworkDetailTab.getLayoutParams();
        // The tab with this one label is drawn half again as wide as the others, so 240 becomes
        // 240 + 120 = 360 pixels.
        if (StringArrays.equals(str, "本课讲授词句")) {
            params.width = tabWidth + (tabWidth / 2);
        } else {
            params.width = tabWidth;
        }
        holder.tvHomeworkDetailTab.setLayoutParams(params);
        holder.tvHomeworkDetailTab.setText(str);
        holder.itemView.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return StringArrayUtil.notEmpty(items) ? items.size() : 0;
    }

    /**
     * Parallel to items, with true marking the selected tab; setData fills it and onClick changes
     * it.
     */
    Vector<Boolean> selections;

    public void setData(List<String> categories, List<Chapter> chapters) {
        this.chapters.clear();
        this.items.clear();
        this.selections.clear();
        if (StringArrayUtil.notEmpty(categories)) {
            this.items.addAll(categories);
            this.chapters.addAll(chapters);
            for (int i = 0; i < categories.size(); i++) {
                // Only index 0 starts out selected, so three categories give [true, false, false].
                selections.add(i == 0);
            }
        }
        if (StringArrayUtil.notEmpty(chapters)) {
            this.chapters.addAll(chapters);
        }
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in bindItemViewHolder, which is the row's adapter position
        // at its last bind.
        int position = (int) v.getTag();
        for (int i = 0; i < getItemCount(); i++) {
            selections.set(i, false);
        }
        selections.set(position, true);
        // The selection changes before the listener runs, and this redraw repaints both the old
        // and the new selected tab.
        notifyDataSetChanged();
        if (StringArrayUtil.isEmpty(items)) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onItemClick(items.get(position), position);
    }
}
