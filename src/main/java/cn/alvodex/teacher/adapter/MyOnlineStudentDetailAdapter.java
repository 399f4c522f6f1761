/*
 * Shows one row per student time slot with a circular checkbox, and keeps the ids the user has
 * ticked in selectedIds. Binding brings each recycled checkbox into line with that list, a tap on
 * the row updates the list and then flips the checkbox, and getSelectedIds hands the list to the
 * caller.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.alvodex.teacher.views.CircleCheckbox;

import java.util.ArrayList;
import java.util.List;

public class MyOnlineStudentDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InvitedStudentInfo.InvitedStudentContent> students;
    /**
     * Ids of ticked rows, held apart from the views because holders are recycled and would
     * otherwise carry another row's check state.
     */
    private List<Long> selectedIds;


    public MyOnlineStudentDetailAdapter(Context context, List<InvitedStudentInfo.InvitedStudentContent> data) {
        this.context = context;
        this.students = data;
        selectedIds = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.item_my_online_student_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        InvitedStudentInfo.InvitedStudentContent student = students.get(position);
        CircleCheckbox checkbox = myHolder.checkbox;
        long id = student.getId();
        // The checkbox is changed only through toggle, so it is toggled just when its state
        // disagrees with membership in selectedIds.
        if (checkbox.isChecked() != selectedIds.contains(id)) {
            checkbox.toggle();
        }
        myHolder.itemLayout.setOnClickListener(v -> onCheckClick(checkbox, id, myHolder, v));
        String startTime = TimeFormatter.formatDateTime(student.getStartTime());
        String endTime = TimeFormatter.formatDateTime(student.getEndTime());
        myHolder.tvDate.setText(DateFormats.formatMonthDayLocalized(student.getStartTime()));
        myHolder.tvWeek.setText(DateFormats.getWeekdayName(startTime));
        // Keeps the characters from index 11 up to three before the end; for a value shaped like
        // yyyy-MM-dd HH:mm:ss that leaves HH:mm, so a 09:30:00 start and a 10:15:00 end read
        // 09:30-10:15.
        myHolder.tvTimePeriod.setText(startTime.substring(11, startTime.length() - 3) + "-" + endTime.substring(11, endTime.length() - 3));
    }

    private void onCheckClick(CircleCheckbox checkbox, long id, ViewHolder myHolder, View v) {
        // The list follows the state before the toggle: a checked box is being unticked, so its id
        // leaves selectedIds, and an unchecked box is being ticked, so its id is added once.
        if (checkbox.isChecked()) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(Long.valueOf(id));
            }
        } else {
            if (!selectedIds.contains(id)) {
                selectedIds.add(id);
            }
        }
        myHolder.checkbox.toggle();
    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    /**
     * Returns the adapter's own list, so later taps keep changing what the caller holds.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView tvDate;
        TextView tvWeek;
        TextView tvTimePeriod;
        CircleCheckbox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id.ll_item);
            checkbox = (CircleCheckbox) itemView.findViewById(ResourceIds.Id.checkbox);
            tvDate = (TextView) itemView.findViewById(ResourceIds.Id.tv_date);
            tvWeek = (TextView) itemView.findViewById(ResourceIds.Id.tv_week);
            tvTimePeriod = (TextView) itemView.findViewById(ResourceIds.Id.time_period);
        }
    }
}
