package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.BookedSlot;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.calendar.CalendarDay;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.ScheduleComponentImpl;
import com.alvodex.teacher.di.module.ScheduleModule;
import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.view.StatisticsView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的课表 (opened from the "me" tab): the days of the teacher's schedule, marked where lessons
 * are booked; picking a day lists its time slots, and the slots ticked there are opened for
 * booking with the header's submit button.
 */
public class ScheduleActivity extends BaseActivity implements StatisticsView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_schedule_count)
    TextView tvScheduleCount;
    @BindView(R.id.lv_schedule_days)
    ListView lvScheduleDays;
    @BindView(R.id.lv_schedule_times)
    ListView lvScheduleTimes;
    @BindView(R.id.tv_schedule_empty)
    TextView tvScheduleEmpty;
    @BindView(R.id.btn_schedule_retry)
    Button btnScheduleRetry;
    @BindView(R.id.pb_schedule_loading)
    ProgressBar pbScheduleLoading;

    PreferenceView presenter;

    private final List<CalendarDay> days = new ArrayList<>();
    private final List<String> dayTexts = new ArrayList<>();
    private final List<String> timeTexts = new ArrayList<>();
    private ArrayAdapter<String> dayAdapter;
    private ArrayAdapter<String> timeAdapter;
    /** The day whose slots are listed, and those slots. */
    private ScheduleInfo shownDay;

    @Override
    public int getLayoutId() {
        return R.layout.aty_schedule;
    }

    @Override
    protected void initComponents() {
        ScheduleComponentImpl.newBuilder()
                .setModule(new ScheduleModule(this))
                .build().inject(this);
    }

    @Override
    protected void bindViews() {
        tvHeaderTitle.setText(getString(R.string.my_schedule));
        btnHeaderRight.setText(getString(R.string.submit));
        btnHeaderRight.setVisibility(View.GONE);
        dayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dayTexts);
        lvScheduleDays.setAdapter(dayAdapter);
        timeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, timeTexts);
        lvScheduleTimes.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvScheduleTimes.setAdapter(timeAdapter);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish(), ErrorLogger::reportError);
        RxView.clicks(btnScheduleRetry).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> presenter.loadSchedule(0), ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> submitSelectedSlots(), ErrorLogger::reportError);
        lvScheduleDays.setOnItemClickListener(this::onDayClicked);
    }

    private void onDayClicked(AdapterView<?> parent, View view, int position, long id) {
        presenter.loadSelectableTime(days.get(position).getDateTime().toString("yyyy-MM-dd"));
    }

    /** Opens the ticked slots of the shown day for booking; with none ticked nothing is sent. */
    private void submitSelectedSlots() {
        if (shownDay == null || shownDay.getDailyScheduleTime() == null) {
            return;
        }
        List<BookedSlot> slots = new ArrayList<>();
        for (int i = 0; i < shownDay.getDailyScheduleTime().size(); i++) {
            if (lvScheduleTimes.isItemChecked(i)) {
                BookedSlot slot = new BookedSlot();
                slot.setDay(shownDay.getTimeStamp());
                slot.setSlotId(shownDay.getDailyScheduleTime().get(i).getSlotId());
                slots.add(slot);
            }
        }
        if (slots.isEmpty()) {
            return;
        }
        TeacherTimeAddRequest request = new TeacherTimeAddRequest();
        request.setUserId(CustomApplication.getUserId());
        request.setScheduleModelList(slots);
        presenter.submitSchedule(request);
    }

    @Override
    protected void loadData() {
        presenter.loadSchedule(0);
        presenter.loadUnreadCount();
    }

    /** Lists the slots of the picked day; the ones already opened are ticked. */
    @Override
    public void showStatistics(ScheduleInfo info) {
        shownDay = info;
        timeTexts.clear();
        List<DailyPart> parts = info == null ? null : info.getDailyScheduleTime();
        if (parts != null) {
            for (DailyPart part : parts) {
                timeTexts.add(part.getStartTime() + " - " + part.getEndTime());
            }
        }
        timeAdapter.notifyDataSetChanged();
        for (int i = 0; i < timeTexts.size(); i++) {
            lvScheduleTimes.setItemChecked(i, parts.get(i).isSelected());
        }
        btnHeaderRight.setVisibility(timeTexts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDays(List<CalendarDay> list, Boolean isRestDayEnable) {
        setDays(list);
    }

    @Override
    public void showDaysFlag(List<CalendarDay> list, boolean isRestDayEnable) {
        setDays(list);
    }

    @Override
    public void hideDays(List<CalendarDay> dates, Boolean isRestDayEnable) {
        removeDays(dates);
    }

    @Override
    public void hideDaysFlag(List<CalendarDay> dates, boolean isRestDayEnable) {
        removeDays(dates);
    }

    /** Replaces the marks of the given days (by date) with theirs. */
    @Override
    public void markDays(List<CalendarDay> list, boolean available) {
        for (CalendarDay day : list) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).getDateTime().toLocalDate().equals(day.getDateTime().toLocalDate())) {
                    days.set(i, day);
                }
            }
        }
        refreshDays();
    }

    private void setDays(List<CalendarDay> list) {
        days.clear();
        if (list != null) {
            days.addAll(list);
        }
        refreshDays();
    }

    private void removeDays(List<CalendarDay> dates) {
        for (CalendarDay date : dates) {
            for (int i = days.size() - 1; i >= 0; i--) {
                if (days.get(i).getDateTime().toLocalDate().equals(date.getDateTime().toLocalDate())) {
                    days.remove(i);
                }
            }
        }
        refreshDays();
    }

    /** One row per day: the date, a dot when marked and the number of lessons to give. */
    private void refreshDays() {
        dayTexts.clear();
        for (CalendarDay day : days) {
            String text = day.getDateTime().toString("yyyy-MM-dd");
            if (day.isMarked()) {
                text += "  ●";
            }
            if (day.getTodoCount() > 0) {
                text += "  (" + day.getTodoCount() + ")";
            }
            dayTexts.add(text);
        }
        dayAdapter.notifyDataSetChanged();
        tvScheduleEmpty.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The number of unread invitations, hidden when there is none. */
    @Override
    public void showCount(int count) {
        tvScheduleCount.setText(String.valueOf(count));
        tvScheduleCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        pbScheduleLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbScheduleLoading.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        tvScheduleEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        btnScheduleRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        btnScheduleRetry.setVisibility(View.GONE);
    }
}
