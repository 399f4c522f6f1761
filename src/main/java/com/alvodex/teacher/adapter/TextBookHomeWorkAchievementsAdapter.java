/*
 * Feeds a RecyclerView with one row per achievement, showing its word and phrase in an item cell.
 * The visible flag, fixed at construction, shows or hides a view in every row. updateData replaces
 * the rows and refreshes.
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

import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.util.StringArrayUtil;

import com.alvodex.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TextBookHomeWorkAchievementsAdapter extends RecyclerView.Adapter<TextBookHomeWorkAchievementsAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Created empty here and afterwards only cleared and refilled, so it is never null.
     */
    private List<Achievement> items;
    private boolean visible;

    public TextBookHomeWorkAchievementsAdapter(Context context, boolean visible) {
        this.context = context;
        items = new ArrayList<>();
        this.visible = visible;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_achievement_cell, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Achievement item = items.get(position);
        holder.tvStudentlearningPhrase.setText(item.getPhrase());
        holder.tvStudentlearningWords.setText(item.getWord());
        // Set on every bind, so recycled rows follow the current flag; the flag has no setter, so
        // all rows look alike.
        holder.view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return StringArrayUtil.notEmpty(items) ? items.size() : 0;
    }

    public void updateData(List<Achievement> achievements) {
        // Clearing first means an argument that notEmpty rejects leaves the adapter with no rows.
        items.clear();
        if (StringArrayUtil.notEmpty(achievements)) {
            items.addAll(achievements);
        }
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_studentlearning_words)
        TextView tvStudentlearningWords;
        @BindView(R.id.tv_studentlearning_phrase)
        TextView tvStudentlearningPhrase;
        @BindView(R.id.view)
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
