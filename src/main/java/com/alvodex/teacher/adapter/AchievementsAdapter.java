/*
 * Feeds a list of Achievement items to a list widget, one row per item, showing its word and
 * phrase. getView inflates a row layout only when no recycled view is given. It keeps a ViewHolder
 * in the row's tag and fills the two text views from the item at that position.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.model.Achievement;

import com.alvodex.teacher.R;

import java.util.List;

public class AchievementsAdapter extends BaseAdapter {
    List<? extends Achievement> items;
    Context context;
    /**
     * Holds whichever row holder getView touched last; it is reassigned on every call.
     */
    ViewHolder holder;
    LayoutInflater inflater;
    public AchievementsAdapter(Context context, List<? extends Achievement> items){
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Achievement getAchievement(int position){
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAchievement(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }
    static class ViewHolder {
        @BindView(R.id.tv_studentlearning_words)
        TextView tvStudentlearningWords;
        @BindView(R.id.tv_studentlearning_phrase)
        TextView tvStudentlearningPhrase;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_achievement_cell,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no new view lookup is
            // needed.
            holder = (ViewHolder) convertView.getTag();
        }

        Achievement achievement = getAchievement(position);

        holder.tvStudentlearningPhrase.setText(achievement.getPhrase());
        holder.tvStudentlearningWords.setText(achievement.getWord());
        return convertView;
    }
}
