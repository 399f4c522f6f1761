/*
 * Drives the schedule screen from a PreferenceView presenter. The activity asks it to load the
 * calendar or the unread count, to load one day's free slots, or to save new slots, and the
 * presenter answers through the StatisticsView callbacks below, which fill the calendar, open the
 * time picker or show the count. initComponents must have set presenter before loadData or any
 * listener from bindViews runs, since all of them call it. Most callbacks end the pull-to-refresh
 * spinner, so a finished load, an empty result and an error all stop it.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.calendar.CalendarDay;
import cn.alvodex.teacher.views.calendar.LBCalendarView;
import cn.alvodex.teacher.views.dialog.SelectTimePopupWindow;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.ScheduleComponentImpl;
import com.alvodex.teacher.di.module.ScheduleModule;
import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.view.StatisticsView;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

/**
 * 我的课表 (opened from the "me" tab): a calendar of the teacher's schedule, marked where lessons
 * are booked, with the number of lessons of each day; pulling down reloads it. Picking a marked day
 * opens that day's page (TeachingCourseActivity: its lessons and slots); picking another day opens
 * the time picker of that day, and the slots ticked there are opened for booking. The views are
 * bound by ScheduleActivity_ViewBinding.
 */
public class ScheduleActivity extends BaseActivity implements StatisticsView {

    TextView tvHeaderTitle;
    ImageButton ibHeaderBack;
    TextView tvHeaderLeft;
    TextView btnHeaderRight;
    /**
     * Anchor view for the time-picker popup opened in showStatistics.
     */
    FrameLayout llScheduleBg;
    LBCalendarView calendarView;
    SwipeRefreshLayout srlLoadCalendar;
    LinearLayout llTopWeek;

    /**
     * Every request of this screen goes through it, and its answers come back through the
     * StatisticsView methods of this class.
     */
    PreferenceView presenter;

    /**
     * Null until the first showStatistics; each later call replaces it with a new picker, and
     * onTimePickerClicked reads the latest one.
     */
    private SelectTimePopupWindow timePicker;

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
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setText(getString(R.string.my_schedule));
        btnHeaderRight.setVisibility(View.GONE);
        // Pulling down reloads the calendar with the same argument as loadData, but does not
        // reload the unread count.
        srlLoadCalendar.setOnRefreshListener(() -> presenter.loadSchedule(0));
        calendarView.setOnDayClickListener(this::onDayClicked);
    }

    @Override
    public void bindEvents() {
        // Only the first back tap in each 300 ms window finishes the activity; errors in the
        // stream go to ErrorLogger instead of crashing it.
        RxView.clicks(ibHeaderBack).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish(), ErrorLogger::reportError);
    }

    @Override
    protected void loadData() {
        presenter.loadSchedule(0);
        presenter.loadUnreadCount();
    }

    private void onDayClicked(CalendarDay day) {
        // Zero-padded year, month and day joined by hyphens; the same string goes into the bundle
        // or to the presenter.
        String date = day.getDateTime().toString("yyyy-MM-dd");
        if (day.isMarked()) {
            Bundle bundle = new Bundle();
            bundle.putString(KeyMaps.CLICK_DAY, date);
            bundle.putString("localDay", date);
            // True only for days strictly before today; today itself counts as not past.
            bundle.putBoolean(KeyMaps.IS_PAST_SCHEDULE, day.getDateTime().toLocalDate().isBefore(LocalDate.now()));
            openActivity(TeachingCourseActivity.class, bundle);
        } else {
            // The free slots come back through showStatistics, which opens the picker.
            presenter.loadSelectableTime(date);
        }
    }

    /** The slots of the picked day: opens the time picker; confirming opens the ticked slots. */
    @Override
    public void showStatistics(ScheduleInfo info) {
        // A null answer opens no picker and leaves any earlier picker reference as it was.
        if (info == null) {
            return;
        }
        timePicker = new SelectTimePopupWindow(this, this::onTimePickerClicked, info);
        // Shown along the bottom edge, centred, with no offset.
        timePicker.showAtLocation(llScheduleBg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** The picker's buttons: tag 1 confirms, any other tag only closes it. */
    private void onTimePickerClicked(View v) {
        // Every button closes the picker first, whether or not it confirms.
        timePicker.dismiss();
        // The tag must be the Integer 1, so a String "1" or a missing tag counts as cancel;
        // confirming with no slot ticked sends nothing.
        if (Integer.valueOf(1).equals(v.getTag()) && !timePicker.getSelectedSlots().isEmpty()) {
            TeacherTimeAddRequest request = new TeacherTimeAddRequest();
            request.setUserId(CustomApplication.getUserId());
            // All ticked slots go to the presenter for the current user in one request.
            request.setScheduleModelList(timePicker.getSelectedSlots());
            presenter.submitSchedule(request);
        }
    }

    @Override
    public void showDays(List<CalendarDay> days, Boolean isRestDayEnable) {
        // Both show variants end the spinner and ignore the rest-day flag.
        srlLoadCalendar.setRefreshing(false);
        calendarView.showDays(days);
    }

    @Override
    public void showDaysFlag(List<CalendarDay> days, boolean isRestDayEnable) {
        srlLoadCalendar.setRefreshing(false);
        calendarView.showDays(days);
    }

    @Override
    public void hideDays(List<CalendarDay> dates, Boolean isRestDayEnable) {
        // Both hide variants do the same through hideDays, again ignoring the flag.
        srlLoadCalendar.setRefreshing(false);
        calendarView.hideDays(dates);
    }

    @Override
    public void hideDaysFlag(List<CalendarDay> dates, boolean isRestDayEnable) {
        srlLoadCalendar.setRefreshing(false);
        calendarView.hideDays(dates);
    }

    @Override
    public void markDays(List<CalendarDay> days, boolean available) {
        // The available flag is ignored, and the spinner is left as it is.
        calendarView.showDays(days);
    }

    /** The number of unread invitations, shown on the header's right, hidden when there is none. */
    @Override
    public void showCount(int count) {
        // For example, 3 shows "3"; 0 or a negative count hides the button, though its text is
        // still set.
        btnHeaderRight.setText(String.valueOf(count));
        btnHeaderRight.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** After a booking: the calendar is loaded again, so the new slot shows at once. */
    @Override
    public void showLoading() {
        srlLoadCalendar.setRefreshing(true);
        presenter.loadSchedule(0);
    }

    @Override
    public void hideLoading() {
        srlLoadCalendar.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        srlLoadCalendar.setRefreshing(false);
        // Stops the spinner, then hands the calendar an empty day list.
        calendarView.showDays(java.util.Collections.emptyList());
    }

    @Override
    public void showRetry() {
        // Only the spinner stops; the calendar is not touched.
        srlLoadCalendar.setRefreshing(false);
    }

    /**
     * Nothing to undo, because showRetry shows no retry view.
     */
    @Override
    public void hideRetry() {
    }
}
