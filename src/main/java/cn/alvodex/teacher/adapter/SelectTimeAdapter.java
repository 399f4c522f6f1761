/*
 * Lists time slots with a checkbox each, all selected at first, and keeps each DailyPart's status
 * in step with its checkbox. The constructor gives every slot status 1, and on bind the checkbox
 * reflects status 0 or 1. Both a direct check change and a tap on the row end in updateStatus,
 * which writes 1 for checked and 0 for unchecked. Row clicks are also forwarded, with their
 * adapter position, to an OnItemClickListener when one is set.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.util.TimeFormatter;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private RecyclerView recyclerView;

    static class SelectTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_class_time)
        CheckBox checkBox;
        @BindView(R.id.tv_show_time)
        TextView tvLessonTime;
        @BindView(R.id.ll_checkbox_item)
        LinearLayout llCheckboxItem;
        public SelectTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<DailyPart> times;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectTimeHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeHolder(parent, viewType);
    }

    public SelectTimeAdapter(Context context, List<DailyPart> times) {
        this.context = context;
        this.times = times;
        // times must be assigned before this call, because selectAll loops up to getItemCount,
        // which reads this.times; while it is still null the loop runs zero times.
        selectAll(times);
    }

    public SelectTimeHolder createTimeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_learning_time, parent, false);
        view.setOnClickListener(this);
        return new SelectTimeHolder(view);
    }
    public void bindHolder(SelectTimeHolder holder, final int position) {
        String startTime = null;
        if (TimeFormatter.is24HourFormat(context)) {
            startTime = times.get(position).getLocalStartTime().substring(11, times.get(position).getLocalStartTime().length() - 3);
        } else {
            startTime = times.get(position).getLocalStartTime12();
        }
        holder.tvLessonTime.setText(startTime);
        int status = times.get(position).getStatus();
        // The listener is replaced before setChecked below, so any change it reacts to is written
        // into this row's position and not into the position the recycled view showed earlier.
        // setChecked only calls it when the state actually changes.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateStatus(position,buttonView,isChecked));
        holder.llCheckboxItem.setOnClickListener(view -> toggleCheckBox(holder,view));
        // Statuses other than 0 and 1 leave the checkbox as the view already had it.
        if (status == 0){
            holder.checkBox.setChecked(false);
        }else if (status == 1){
            holder.checkBox.setChecked(true);
        }
    }

    private void updateStatus(final int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            times.get(position).setStatus(1);
        }else {
            times.get(position).setStatus(0);
        }
    }

    /**
     * Flipping the checkbox fires the listener set in bindHolder, and that listener is what
     * updates the status after a row tap.
     */
    private static void toggleCheckBox(SelectTimeHolder holder, View view) {
        if (holder.checkBox.isChecked()){
            holder.checkBox.setChecked(false);
        }else {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(v, position);
        }
    }

    /**
     * Indexes the given list up to the adapter's own item count, so that list must be at least as
     * long as times. It sets status 1 without redrawing the rows.
     */
    public void selectAll(List<DailyPart> dailyParts){
        for (int i = 0; i < getItemCount(); i++) {
            DailyPart dailyPart = dailyParts.get(i);
            dailyPart.setStatus(1);
        }
    }
}
