/*
 * Shows a one-day time-slot picker as a full-width popup, built from a ScheduleInfo. Slots
 * filtered by TeacherUtils.filterSlotsFromSix fill a RecyclerView adapter that shares the same
 * list, so status changes here show up after notifyDataSetChanged. A select-all checkbox flips
 * status-0 slots to 1 and can undo only those flips. A header shows the date and a time range that
 * depend on the default locale and weekday, and getSelectedSlots turns status-4 slots into
 * BookedSlot objects. The constructor's order matters: initData creates the lists that initView
 * fills, and setupCheckAll reads allAvailable, which initView computes.
 */
package cn.alvodex.teacher.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.adapter.SelectOneDayTimeAdapter;
import cn.alvodex.teacher.model.BookedSlot;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.util.TeacherUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectTimePopupWindow extends PopupWindow {

    private List<DailyPart> slots;
    /**
     * Indices of slots that already had a non-zero status when select-all was checked; unchecking
     * leaves these alone. Entries are never removed, so repeated checks may add duplicates, which
     * contains ignores.
     */
    private List<Integer> selectedIndexes;
    private TextView dateText;
    private TextView timeText;
    private String date;
    private CheckBox selectAllBox;
    private SelectOneDayTimeAdapter timeAdapter;
    /**
     * Stays true only if no slot has status 0, including when the filtered list is empty.
     */
    private Boolean allAvailable = true;

    @SuppressWarnings("unchecked")
    public SelectTimePopupWindow(Activity context, View.OnClickListener itemsOnClick, ScheduleInfo scheduleInfo) {
        super(context);
        initData(scheduleInfo.getDay());
        initView(context, itemsOnClick, scheduleInfo);
        setupCheckAll();
        updateHeader();
    }

    private void initData(String day) {
        slots = new ArrayList<>();
        selectedIndexes = new ArrayList<>();
        date = day;
    }

    private void initView(Context context, View.OnClickListener itemsOnClick, ScheduleInfo scheduleInfo) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(ResourceIds.Layout.select_learning_time_popupwindow, null);
        selectAllBox = (CheckBox) mMenuView.findViewById(ResourceIds.Id.cb_check_all);
        dateText = (TextView) mMenuView.findViewById(ResourceIds.Id.tv_month_and_day);
        timeText = (TextView) mMenuView.findViewById(ResourceIds.Id.tv_time_period);

        RecyclerView selectTime = (RecyclerView) mMenuView.findViewById(ResourceIds.Id.rv_select_learning_time);
        // The adapter is given this same list, so status changes made by the checkbox handler show
        // in the rows.
        slots.addAll(TeacherUtils.filterSlotsFromSix(scheduleInfo.getDailyScheduleTime()));
        timeAdapter = new SelectOneDayTimeAdapter(context, slots);

        for (DailyPart part : slots) {
            if (part.getStatus() == 0) {
                allAvailable = false;
                break;
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectTime.setLayoutManager(linearLayoutManager);
        selectTime.setAdapter(timeAdapter);
        LinearLayout mLlExit = (LinearLayout) mMenuView.findViewById(ResourceIds.Id.ll_exit);
        mLlExit.setTag(1);
        mLlExit.setOnClickListener(itemsOnClick);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        setBackgroundDrawable(dw);
    }

    private void setupCheckAll() {
        // The box is checked before its listener is attached, so this initial check does not run
        // onCheckedChanged; disabling it keeps a fully available day from being toggled.
        if (allAvailable) {
            selectAllBox.setChecked(true);
            selectAllBox.setEnabled(false);
        }
        selectAllBox.setOnCheckedChangeListener((checkBox, checked) -> onCheckedChanged(checkBox, checked));
    }

    private void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        int count = slots.size();
        // Example: statuses [0, 1, 4] become [1, 1, 4] when checked, with indices 1 and 2
        // recorded; unchecking then returns only slot 0 to status 0.
        if (checked) {
            for (int i = 0; i < count; i++) {
                if (slots.get(i).getStatus() == 0) {
                    slots.get(i).setStatus(1);
                } else {
                    selectedIndexes.add(i);
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                if (!selectedIndexes.contains(i) && slots.get(i).getStatus() == 1) {
                    slots.get(i).setStatus(0);
                }
            }
        }
        timeAdapter.notifyDataSetChanged();
    }

    private void updateHeader() {
        // Weekday names are compared with Chinese labels here: weekends show 07:00-23:30 and
        // weekdays 19:00-23:30.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            dateText.setText(DateFormats.formatMonthDayWeekday(date));

            String weekdayName = DateFormats.getWeekdayName(date);
            if (weekdayName.equals("周日") || weekdayName.equals("周六")) {
                timeText.setText("07:00-23:30");
            } else {
                timeText.setText("19:00-23:30");
            }

        } else {
            // If the date cannot be parsed, the stack trace is printed and the date text stays as
            // inflated.
            try {
                dateText.setText(DateFormats.formatEnglishDateWithWeekday(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String weekdayName = DateFormats.getWeekdayName(date);
            // Outside the zh locale, both branches show 07:00-24:00.
            if (weekdayName.equals("Sat") || weekdayName.equals("Sun")) {
                timeText.setText("07:00-24:00");
            } else {
                timeText.setText("07:00-24:00");
            }
        }
    }

    public List<BookedSlot> getSelectedSlots() {
        List<BookedSlot> slotList = new ArrayList<>();
        int count = slots.size();
        for (int i = 0; i < count; i++) {
            // Only status 4 counts, so slots set to 1 by select-all are not returned; each match
            // yields a BookedSlot with its timestamp and slot id, and the result is an empty list
            // when none match.
            if (slots.get(i).getStatus() == 4) {
                BookedSlot bookedSlot = new BookedSlot();
                bookedSlot.setDay(slots.get(i).getTimeStamp());
                bookedSlot.setSlotId(slots.get(i).getSlotId());
                slotList.add(bookedSlot);
            }
        }
        return slotList;
    }
}
