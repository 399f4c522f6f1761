/*
 * Shows classes as rows with a name and a checkbox, keeps each ClassItem's selected flag in step
 * with its checkbox, and reports each change to an optional listener. setClasses copies the items
 * into the adapter's own list and redraws; binding attaches click handlers to both the whole row
 * and the checkbox, and each handler writes the flag and then passes the changed item to the
 * listener.
 */
package com.alvodex.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.model.ClassItem;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSettingClassAdapter extends RecyclerView.Adapter {

    /**
     * Never null, since it is created here and only cleared and refilled afterwards.
     */
    private List<ClassItem> classes = new ArrayList<>();
    private ClassItemSelectedListener itemSelectedListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return ListU.isEmpty(classes) ? 0 : classes.size();
    }

    /**
     * The caller's list is copied, so later changes to it are not seen, but the ClassItem objects
     * are shared and receive selection changes. A null argument would fail in addAll.
     */
    public void setClasses(List<ClassItem> classes) {
        this.classes.clear();
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ClassItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_class, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        final ClassItem classItem = classes.get(position);
        holder.tvHomeworkClassName.setText(classItem.getName());
        holder.cbHomeworkClassSelect.setChecked(classItem.isSelected());
        // Handlers are set anew on every bind, so a recycled holder's handlers refer to the item
        // it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap writes the inverse of the checkbox's current state into the item, e.g.
                // a checked box makes the item unselected, then sets the box from the item so both
                // agree.
                classItem.setSelected(!holder.cbHomeworkClassSelect.isChecked());
                holder.cbHomeworkClassSelect.setChecked(classItem.isSelected());
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(classItem);
                }
            }
        });
        holder.cbHomeworkClassSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself by the time this runs, so its new state
                // is copied into the item as is.
                classItem.setSelected(holder.cbHomeworkClassSelect.isChecked());
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(classItem);
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_homework_class)
        RelativeLayout rlItemHomeworkClass;
        @BindView(R.id.tv_homework_class_name)
        TextView tvHomeworkClassName;
        @BindView(R.id.cb_homework_class_select)
        CheckBox cbHomeworkClassSelect;

        View rootView;

        /**
         * rootView keeps the whole row so a tap anywhere on it can be handled.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ClassItemSelectedListener {
        void onItemSelected(ClassItem classItem);
    }

}
