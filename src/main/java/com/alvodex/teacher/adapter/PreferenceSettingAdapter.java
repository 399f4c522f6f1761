/*
 * Backs a list of PreferenceOption choices, drawing each row's title with a checked icon or a
 * default icon. Selection lives in the option objects the caller passes in, not in the adapter.
 * toggleSelection writes the isSelect flags on those shared objects, and getIconRes and
 * getSelectedPositions read them back. filterType, fixed at construction, decides whether toggling
 * clears the other options first.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.PreferenceOption;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSettingAdapter extends BaseAdapter {

    Context context;
    List<PreferenceOption> items;
    LayoutInflater inflater;
    /**
     * Mode codes. toggleSelection stores one of them in selectionMode according to filterType.
     */
    int fitGradeType = 1;
    int defaultType = 2;
    int difficultiesType = 3;
    int selectionMode = fitGradeType;
    String filterType;

    public PreferenceSettingAdapter(Context context, List<PreferenceOption> items, String type) {
        this.context = context;
        this.items = items;
        filterType = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PreferenceOption getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        final PreferenceOption studentStudyInfo = getItemAt(position);
        if (convertView == null) {
            // The row is inflated with no parent and cached with its holder in the tag, so reused
            // rows skip inflation and lookups.
            convertView = inflater.inflate(R.layout.frg_choice_item_cell, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvChoiceItem.setText(studentStudyInfo.getTitle());
        vh.ivChoiceItem.setImageResource(getIconRes(position));
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_choice_item_cell)
        TextView tvChoiceItem;
        @BindView(R.id.iv_choice_item_cell)
        ImageView ivChoiceItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void toggleSelection(int position) {
        // For "difficulties", other options keep their flags, so several can be selected. For any
        // other type every flag is cleared first, so exactly one stays selected.
        if (filterType.equals("difficulties")){
            selectionMode = difficultiesType;
        }else {
            if (filterType.equals("fit_grade")){
                selectionMode = fitGradeType;
            }else {
                selectionMode = defaultType;
            }
            for (int i = 0; i < getCount(); i++) {
                PreferenceOption studentStudyInfo = getItemAt(i);
                studentStudyInfo.setIsSelect(false);
            }
        }
        // Example in single mode: option 2 is selected and the user taps 2. The loop clears it,
        // then this toggle sets it true again, so a tap cannot leave nothing selected.
        PreferenceOption studentStudyInfo = getItemAt(position);
        studentStudyInfo.setIsSelect(!studentStudyInfo.isSelect());
        notifyDataSetChanged();
    }

    private int getIconRes(int position) {
        if (isPositionSelected(position)) {
            return R.drawable.icon_preference_checked;
        } else {
            return R.drawable.icon_delete_default;
        }
    }

    /**
     * Indices come out in ascending order. The list is empty when no option is selected.
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if(isPositionSelected(i)){
                selectedPositions.add(i);
            }
        }
        return selectedPositions;
    }

    public boolean isPositionSelected(int position) {
        PreferenceOption studentStudyInfo = getItemAt(position);
        return studentStudyInfo.isSelect();
    }
}
