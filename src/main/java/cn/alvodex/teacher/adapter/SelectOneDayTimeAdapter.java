/*
 * Lists one day's time slots with a checkbox each, and lets the user mark or unmark only the slots
 * that were free when the adapter was built. The constructor splits positions into locked and
 * selectable by status. bindHolder formats the start time and sets the checkbox from the status. A
 * tap on the row goes through toggleSelection, which writes status 0 or 4 back into the shared
 * DailyPart list. Row clicks are also forwarded, with their adapter position, to an
 * OnItemClickListener when one is set.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class SelectOneDayTimeAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    static class SelectTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_class_time)
        CheckBox checkBox;
        @BindView(R.id.tv_show_time)
        TextView tvLeesonTime;
        @BindView(R.id.ll_checkbox_item)
        LinearLayout llCheckboxItem;
        public SelectTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Captured in onAttachedToRecyclerView; onClick needs it to turn a clicked view into a
     * position.
     */
    private RecyclerView recyclerView;
    private List<DailyPart> times;
    /**
     * Filled once in the constructor from the statuses at that time; later status changes do not
     * move a position between the two lists.
     */
    private List<Integer> selectablePositions = new ArrayList<>();
    private List<Integer> lockedPositions = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectTimeHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeHolder(parent, viewType);
    }

    public SelectOneDayTimeAdapter(Context context, List<DailyPart> times){
        this.context = context;
        this.times = times;
        for (int i = 0; i < times.size(); i++) {
            // Status 1 or 2 locks a position; every other status, including 0 and 4, makes it
            // selectable. For example, statuses [0, 1, 2, 4] give locked [1, 2] and selectable [0,
            // 3].
            if (times.get(i).getStatus() == 1 || times.get(i).getStatus() == 2){
                lockedPositions.add(i);
            }else {
                selectablePositions.add(i);
            }
        }

    }
    public SelectTimeHolder createTimeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_learning_time, parent, false);
        view.setOnClickListener(this);
        return new SelectTimeHolder(view);
    }
    public void bindHolder(SelectTimeHolder holder, final int position) {

        int status = times.get(position).getStatus();
        String startTime = null;
        if (TimeFormatter.is24HourFormat(context)) {
            // Keeps the characters from index 11 up to three before the end, so a 19-character
            // value yields the five characters at indexes 11 to 15. A value shorter than 14
            // characters throws.
            startTime = times.get(position).getLocalStartTime().substring(11, times.get(position).getLocalStartTime().length() - 3);
        } else {
            startTime = times.get(position).getLocalStartTime12();
        }
        holder.tvLeesonTime.setText(startTime);
        // The lambda captures this bind's position and holder, and is replaced on every bind.
        holder.llCheckboxItem.setOnClickListener(view -> toggleSelection(position, holder, view));
        // Status 1 and 2 show a checked box. Any status other than 0, 1, 2 or 4 leaves the
        // checkbox in the state the view already had.
        if (status == 1){
            if (selectablePositions.contains(position)){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(true);
                holder.checkBox.setClickable(false);
            }
        }else if (status == 0){
            holder.checkBox.setChecked(false);
        }else if (status == 2){
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        }else if (status == 4){
            holder.checkBox.setChecked(true);
        }

    }

    private void toggleSelection(final int position, SelectTimeHolder holder, View view) {
        // Positions locked at construction only show a hint toast. The others flip the checkbox
        // and record status 4 when checked or 0 when cleared.
        if (!selectablePositions.contains(position)) {
            //锁定的item，只提示
            Toast.makeText(context, R.string.please_click_edit_cancel, Toast.LENGTH_SHORT).show();
        } else if (!lockedPositions.contains(position)) {
            //未锁定
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                times.get(position).setStatus(0);
            } else {
                holder.checkBox.setChecked(true);
                times.get(position).setStatus(4);
            }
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
        // Nothing happens unless a listener was set; the position comes from the RecyclerView
        // captured at attach time.
        if (listener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(v, position);
        }
    }
}
