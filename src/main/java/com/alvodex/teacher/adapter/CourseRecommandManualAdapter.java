/*
 * Lists class items as rows with a name and a check icon; the list passed in is used directly, so
 * setChoiceAt writes choices into the caller's ClassItem objects. getView reuses rows through a
 * holder kept in the view tag and picks the icon from each item's choose flag, so changing that
 * flag and then calling notifyDataSetChanged is what redraws the check state.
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
import com.alvodex.teacher.model.ClassItem;

import java.util.List;

/**
 * Description : 推荐设置-自选课程-主题列表
 * 包含主题选择的CheckBox图标
 */
public class CourseRecommandManualAdapter extends BaseAdapter{

    Context context;
    List<ClassItem> items;
    LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CourseRecommandManualAdapter(Context context, List<ClassItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no empty-list guard here.
        return items.size();
    }

    public ClassItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassItem item = getItemAt(position);
        ViewHolder holder = null;
        // A new row gets its holder stored as the view tag and recycled rows read it back, so
        // every row view handed in as convertView must have come from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.course_recommand_manual_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCourseRecommandManualCell.setText(item.getName());
        holder.ivCourseRecommandManualCell.setImageResource(getIconResource(position));
        return convertView;
    }

    /**
     * With fromManual true the flag is set to isChoosed; otherwise isChoosed is ignored and the
     * flag is flipped, e.g. a chosen item becomes unchosen. Either way the whole list is redrawn.
     */
    public void setChoiceAt(int position, boolean fromManual, boolean isChoosed) {
        ClassItem item = getItemAt(position);
        boolean choosed = item.isChoose();
        if (fromManual) {
            item.setIsChoose(isChoosed);
        } else {
            item.setIsChoose(!choosed);
        }
        notifyDataSetChanged();
    }

    /**
     * Read fresh on each getView, so the icon always matches the item's current flag.
     */
    private int getIconResource(int position) {
        boolean isChoosed = getItemAt(position).isChoose();
        if (isChoosed) {
            return R.drawable.icon_check_focus;
        }
        return R.drawable.icon_check_default;
    }

    class ViewHolder {
        @BindView(R.id.tv_course_recommand_manual_cell)
        TextView tvCourseRecommandManualCell;
        @BindView(R.id.iv_course_recommand_manual_cell)
        ImageView ivCourseRecommandManualCell;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
