/*
 * Presents one day's schedule slots in a checkable list, with a select-all box and a header
 * showing the date and the bookable hours. Slots are copied from the ScheduleInfo into a list
 * shared with SelectTimeAdapter, so status changes made here (0 for unselected, 1 for selected)
 * show once notifyDataSetChanged runs. getSelectedSlots turns every status-1 slot into a
 * BookedSlot. The constructor order matters: the lists exist before the view fills them,
 * allChecked is computed before listeners are bound, and the header reads the stored day.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.teacher.adapter.SelectTimeAdapter;
import cn.alvodex.teacher.model.BookedSlot;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.util.DateFormats;

import com.alvodex.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTimePopup extends PopupWindow {
    private TextView monthAndDay;
    private TextView timePeriod;

    private List<DailyPart> slots;
    private SelectTimeAdapter adapter;
    private CheckBox checkAll;
    private List<Integer> selectedIndexes;
    private String day;
    /**
     * Stays true until initView finds a slot with status 0, so an empty slot list leaves it true
     * and the box starts checked.
     */
    private Boolean allChecked = true;

    public SelectTimePopup(Activity context, View.OnClickListener listener, ScheduleInfo scheduleInfo) {
        super(context);
        initData(scheduleInfo.getDay());
        initView(context, listener, scheduleInfo);
        bindListeners();
        updateHeader();
    }

    private void initData(String day) {
        slots = new ArrayList<>();
        selectedIndexes = new ArrayList<>();
        this.day = day;
    }

    private void initView(Context context, View.OnClickListener listener, ScheduleInfo scheduleInfo) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.select_learning_time_popupwindow, null);
        checkAll = (CheckBox) contentView.findViewById(R.id.cb_check_all);
        monthAndDay = (TextView) contentView.findViewById(R.id.tv_month_and_day);
        timePeriod = (TextView) contentView.findViewById(R.id.tv_time_period);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_select_learning_time);

        slots.addAll(scheduleInfo.getDailyScheduleTime());
        adapter = new SelectTimeAdapter(context, slots);
        // Stops at the first status-0 slot, since one is enough to leave the select-all box
        // unchecked.
        for (DailyPart part : slots){
            if(part.getStatus() == 0){
                allChecked = false;
                break;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((LinearLayout) contentView.findViewById(R.id.ll_exit)).setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    private void bindListeners() {
        // The box is checked before its listener is attached, so this initial state does not run
        // onCheckAllChanged or change any slot.
        if(allChecked){
            checkAll.setChecked(true);
        }
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckAllChanged(buttonView, isChecked));
    }


    private void onCheckAllChanged(CompoundButton buttonView, boolean isChecked) {
        int partsCount = slots.size();
        if (isChecked) {
            //全选
            for (int i = 0; i < partsCount; i++) {
                // Status-0 slots become 1. Any other status is left as it is, and its index is
                // appended to selectedIndexes.
                if (slots.get(i).getStatus() == 0) {
                    slots.get(i).setStatus(1);
                } else {
                    selectedIndexes.add(i);
                }
            }
        } else {
            //全选的反选：放弃所有选项
            for (int i = 0; i < partsCount; i++) {
                // Only status-1 slots go back to 0, and other non-zero statuses are kept.
                if (slots.get(i).getStatus() == 1) {
                    slots.get(i).setStatus(0);
                }
            }
        }
        // The adapter holds this same list, so redrawing picks up the changed statuses.
        adapter.notifyDataSetChanged();
    }


    private void updateHeader() {
        String month = DateFormats.formatMonthDay(day);
        monthAndDay.setText(month);
        String week = DateFormats.getWeekdayName(day);
        // The match relies on getWeekdayName returning these exact Chinese weekday strings;
        // Saturday and Sunday get the longer range.
        if(week.equals("周日") || week.equals("周六")){
            timePeriod.setText("07:00-23:30");
        }else{
            timePeriod.setText("19:00-23:30");
        }
    }

    public List<BookedSlot> getSelectedSlots() {
        List<BookedSlot> result = new ArrayList<BookedSlot>();
        int dailySize = slots.size();
        for (int i = 0; i < dailySize; i++) {
            // Each status-1 slot yields one BookedSlot, in list order, carrying the slot's
            // timestamp as its day and its slot id. The result is an empty list when nothing is
            // selected.
            if (slots.get(i).getStatus() == 1) {
                BookedSlot bookedSlot = new BookedSlot();
                bookedSlot.setDay(slots.get(i).getTimeStamp());
                bookedSlot.setSlotId(slots.get(i).getSlotId());
                result.add(bookedSlot);
            }
        }
        return result;
    }

}
