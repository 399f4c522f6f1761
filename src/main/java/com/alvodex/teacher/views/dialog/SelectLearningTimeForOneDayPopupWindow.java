/*
 * Shows one day's study time slots in a list with a select-all box, plus the date and the allowed
 * time period. The constructor order matters: initData creates the lists, initRecyclerView fills
 * mDatas and works out isCheckAll, setListener uses that flag, and setData writes the header. The
 * adapter shares mDatas, so status changes from the select-all box appear after
 * notifyDataSetChanged. getScheduleModelListBeanList turns slots with status 4 into beans for the
 * shown day.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.SelectOneDayTimeAdapter;
import com.alvodex.teacher.model.DailyScheduleTime;
import com.alvodex.teacher.model.ScheduleInfo;
import com.alvodex.teacher.model.ScheduleModelListBean;
import cn.alvodex.teacher.util.DateFormats;
import com.alvodex.teacher.utils.tools.DateU;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择某一天学习时段的弹窗
 */
public class SelectLearningTimeForOneDayPopupWindow extends PopupWindow {

    private TextView tvDate;
    private TextView tvPeriod;
    private List<DailyScheduleTime> mDatas;
    private CheckBox checkAll;
    private SelectOneDayTimeAdapter mAdapter;
    /**
     * Indices of slots that already had a non-zero status when select-all was checked, so
     * unchecking leaves them alone.
     */
    private List<Integer> checkedLesson;
    private String nowDay;
    /**
     * Stays true only if no slot has status 0.
     */
    private Boolean isCheckAll = true;

    public SelectLearningTimeForOneDayPopupWindow(Activity context, View.OnClickListener itemsOnClick, ScheduleInfo
            scheduleInfos) {
        super(context);
        initData(scheduleInfos.getDay());
        initRecyclerView(context, itemsOnClick, scheduleInfos);
        setListener();
        setData();

    }

    private void initData(String nowDay) {
        mDatas = new ArrayList<>();
        checkedLesson = new ArrayList<>();
        this.nowDay = nowDay;
    }

    private void initRecyclerView(Context context, View.OnClickListener itemsOnClick, ScheduleInfo scheduleInfos) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.select_learning_time_popupwindow, null);
        checkAll = (CheckBox) mMenuView.findViewById(R.id.cb_check_all);
        tvDate = (TextView) mMenuView.findViewById(R.id.tv_month_and_day);
        tvPeriod = (TextView) mMenuView.findViewById(R.id.tv_time_period);
        RecyclerView rvLearningTimeRecycle = (RecyclerView) mMenuView.findViewById(R.id.rv_select_learning_time);
        // The same list instance is given to the adapter, so later edits to mDatas change what it
        // displays.
        mDatas.addAll(scheduleInfos.getDailyScheduleTime());
        mAdapter = new SelectOneDayTimeAdapter(context, mDatas);
        for (DailyScheduleTime data : mDatas) {
            if (data.getStatus() == 0) {
                isCheckAll = false;
                break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLearningTimeRecycle.setLayoutManager(linearLayoutManager);
        rvLearningTimeRecycle.setAdapter(mAdapter);

        LinearLayout cancelPopupwindow = (LinearLayout) mMenuView.findViewById(R.id.ll_exit);
        // The exit area forwards clicks to the caller's listener; the popup does not dismiss
        // itself here.
        cancelPopupwindow.setOnClickListener(itemsOnClick);
        setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touch and key input while shown.
        this.setFocusable(true);

        // Opaque white background.
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        this.setBackgroundDrawable(dw);
    }

    private void setListener() {
        // When every slot is already taken, the box is shown checked and disabled, so it can't be
        // unchecked.
        if (isCheckAll) {
            checkAll.setChecked(true);
            checkAll.setEnabled(false);
        }
        checkAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            int dataSize = mDatas.size();
            // Checking sets status 0 slots to 1 and records the rest. For statuses [0,1,4], this
            // gives [1,1,4] and records indices 1 and 2; unchecking then resets only index 0, back
            // to [0,1,4].
            if (isChecked) {
                for (int i = 0; i < dataSize; i++) {
                    if (mDatas.get(i).getStatus() == 0) {
                        mDatas.get(i).setStatus(1);
                    } else {
                        checkedLesson.add(i);
                    }
                }
            } else {
                for (int i = 0; i < dataSize; i++) {
                    if (!checkedLesson.contains(i) && mDatas.get(i).getStatus() == 1) {
                        mDatas.get(i).setStatus(0);
                    }
                }
            }

            mAdapter.notifyDataSetChanged();
        });
    }

    private void setData() {
        // Uses the weekday name to pick the period text.
        tvDate.setText(DateFormats.formatMonthDayWeekday(nowDay));
        String strWeek = DateFormats.getWeekdayName(nowDay);
        // Weekends show 07:00-23:30 and weekdays 19:00-23:30. This relies on DateFormats returning these
        // exact weekday names.
        if (strWeek.equals("周日") || strWeek.equals("周六")) {
            tvPeriod.setText("07:00-23:30");
        } else {
            tvPeriod.setText("19:00-23:30");
        }
    }

    /**
     * Only slots with status 4 are returned; the statuses 0 and 1 written by the select-all box
     * are not included.
     */
    public List<ScheduleModelListBean> getScheduleModelListBeanList() {
        List<ScheduleModelListBean> data = new ArrayList<>();
        int dataSize = mDatas.size();
        for (int i = 0; i < dataSize; i++) {
            if (mDatas.get(i).getStatus() == 4) {
                ScheduleModelListBean bean = new ScheduleModelListBean();
                // Every bean gets the same timestamp for nowDay, paired with its own slot id.
                bean.setDay(DateU.getTimeStamp(nowDay));
                bean.setSlotId(mDatas.get(i).getSlotId());
                data.add(bean);
            }
        }
        return data;
    }
}
