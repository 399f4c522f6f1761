/*
 * Presenter for the teacher's schedule and calendar screens: it calls ScheduleService and pushes
 * results into StatisticsView. loadSchedule parses each returned day into a CalendarDay marker on
 * the callback thread. It then starts a background thread that re-reads the same response into
 * CourseSchedule rows. That thread merges the rows with locally stored rows by lastModified and
 * saves them through CourseListManager. loadScheduleByDate and loadMore (through fetchSchedule)
 * fetch history for the calendar. submitSchedule posts chosen times on a pool thread and then
 * records a tracking event. loadSelectableTime and loadUnreadCount fill single widgets of the
 * view.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.BookedSlot;
import cn.alvodex.teacher.model.CourseResponse;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.remote.ScheduleService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.alvodex.teacher.views.calendar.CalendarDay;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.view.StatisticsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchedulePresenter extends BaseRepository implements
        PreferenceView {

    /**
     * Every callback in this class reports to this one view; the presenter keeps no other
     * per-request state.
     */
    StatisticsView view;
    ScheduleService repository;

    public SchedulePresenter(StatisticsView view,
                             ScheduleService repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadSchedule(int page) {
        OnlineCourseTracker.reportDebugMessage("start_get_schedule_data");
        // Captured once so both success and failure can log how many milliseconds the network call
        // took.
        final long startTime = new Date().getTime();
        view.showMessage("正在加载课表");
        this.repository.getSchedule(page, new XsonCallback() {
            @Override
            public void success(final XsonObject object) {
                // Dismissed before any parsing, so the dialog closes even when parsing below
                // throws.
                view.dismissDialog();

                try {
                    OnlineCourseTracker.reportDebugMessage("get_schedule_success:  " + "请求网络时间:" + String.valueOf(new Date().getTime() - startTime));
                    // Only returnCode 200 is processed. Any other code leaves the calendar
                    // untouched, though the background thread below still starts and repeats the
                    // same check.
                    if (object.equals("returnCode", 200)) {
                        boolean hasMoreHistory = object.getBoolean("hasMoreHistory");
                        JSONArray array = object.getArray("data");
                        if (array != null) {
                            int length = array.length();
                            List<CalendarDay> scheduleDateList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                if (!obj.isNull("day")) {
                                    String day = obj.getString("day");
                                    int todoCount = obj.getInt("todoCount");
                                    // Joda parses the day text as an ISO-8601 string. Each marker
                                    // is flagged true and carries that day's pending count.
                                    DateTime dateTime = new DateTime(day);
                                    scheduleDateList.add(new CalendarDay(dateTime, true, todoCount));
                                }
                            }
                            // When data exists but no entry has a day, the empty list still goes
                            // to hideDaysFlag. When data is null, neither view method runs.
                            if (ListU.notEmpty(scheduleDateList)) {
                                view.showDaysFlag(scheduleDateList, hasMoreHistory);
                            } else {
                                 view.hideDaysFlag(scheduleDateList, hasMoreHistory);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Store the detailed time slots locally off the UI thread
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The thread re-checks the code and re-reads "data" from the captured
                            // XsonObject. It does not reuse the marker list built above, so both
                            // passes parse independently.
                            if (object.equals("returnCode", 200)) {
                                JSONArray array = object.getArray("data");
                                if (array != null) {
                                    int length = array.length();
                                    List<CourseSchedule> allScheduleList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        if (!obj.isNull("day")) {
                                            String day = obj.getString("day");
                                            // timeText keeps the last startTime seen within this
                                            // day. A slot without startTime therefore reuses the
                                            // previous slot's time for the local lookup below, or
                                            // "" if it is the day's first slot.
                                            String timeText = "";
                                            if (!obj.isNull("dailyScheduleTime")) {
                                                JSONArray timeJSonArray = obj.getJSONArray("dailyScheduleTime");
                                                for (int k = 0; k < timeJSonArray.length(); k++) {
                                                    JSONObject timeJSonObject = timeJSonArray.getJSONObject(k);
                                                    // Each slot yields one CourseSchedule. Fields absent
                                                    // or null in the JSON keep the object's default
                                                    // values.
                                                    CourseSchedule schedule = new CourseSchedule();

                                                    if (!timeJSonObject.isNull("slotId")) {
                                                        long slotId = timeJSonObject.getLong("slotId");
                                                        schedule.setSlotId(slotId);
                                                    }
                                                    if (!timeJSonObject.isNull("startTime")) {
                                                        timeText = timeJSonObject.getString("startTime");
                                                        // Start and end times join the day and the time text
                                                        // with a space before parsing. Day D and "09:00"
                                                        // become "D 09:00".
                                                        schedule.setStartTime(DateHelper.parseDateTime(day + " " + timeText));
                                                    }
                                                    if (!timeJSonObject.isNull("endTime")) {
                                                        schedule.setEndTime(DateHelper.parseDateTime(day + " " + timeJSonObject.getString("endTime")));
                                                    }
                                                    if (!timeJSonObject.isNull("selected")) {
                                                        schedule.setSelected(timeJSonObject.getBoolean("selected"));
                                                    }
                                                    if (!timeJSonObject.isNull("status")) {
                                                        schedule.setStatus(timeJSonObject.getInt("status"));
                                                    }

                                                    if (!timeJSonObject.isNull("courseType")) {
                                                        schedule.setCourseType(timeJSonObject.getString("courseType"));
                                                    }

                                                    if (!timeJSonObject.isNull("workOrderId")) {
                                                        schedule.setWorkOrderId(timeJSonObject.getLong("workOrderId"));
                                                    }

                                                    // lastModified and courseStatus are only assigned
                                                    // when courseInfo exists. Otherwise they stay at the
                                                    // object's defaults.
                                                    if (!timeJSonObject.isNull("courseInfo")) {
                                                        JSONObject courseInfo = timeJSonObject.getJSONObject("courseInfo");
                                                        String scheduleKey = "";
                                                        if (!courseInfo.isNull("courseId")) {
                                                            scheduleKey = courseInfo.getString("courseId");
                                                            schedule.setCourseId(scheduleKey);
                                                        }
                                                        if (!courseInfo.isNull("name")) {
                                                            schedule.setCourseName(courseInfo.getString("name"));
                                                        }
                                                        if (courseInfo.has("lastModified")) {
                                                            // The local row is looked up by the slot's start
                                                            // time plus courseId. With no courseId the key is
                                                            // "".
                                                            CourseSchedule localSchedule = CourseListManager.getInstance().findByDateAndKey(DateHelper.parseDateTime(day + " " + timeText), scheduleKey);
                                                            Object lastModifiedObj = courseInfo.get("lastModified");
                                                            // Only a value that the JSON object holds as a Long
                                                            // takes this branch. Null or any other type,
                                                            // including an Integer, falls to the else branch.
                                                            if (lastModifiedObj != null && lastModifiedObj instanceof Long) {
                                                                Long lastModified = (Long) lastModifiedObj;
                                                                if (StringU.isNotEmpty(day) && StringU.isNotEmpty(timeText)) {
                                                                    // A new slot, a local row without a timestamp, or a
                                                                    // changed timestamp takes the server value and
                                                                    // resets courseStatus to 0. Only an identical
                                                                    // timestamp keeps the locally stored status.
                                                                    if (localSchedule == null || localSchedule.getLastModified() == null || !lastModified.equals(localSchedule.getLastModified())) {
                                                                        schedule.setLastModified(lastModified);
                                                                        schedule.setCourseStatus(0);
                                                                    } else {
                                                                        schedule.setLastModified(localSchedule.getLastModified());
                                                                        schedule.setCourseStatus(localSchedule.getCourseStatus());
                                                                    }
                                                                } else {
                                                                    // Without both a day and a start time there is no
                                                                    // reliable key, so the slot is stored with no
                                                                    // timestamp and status 0.
                                                                    schedule.setLastModified(null);
                                                                    schedule.setCourseStatus(0);
                                                                }
                                                            } else {
                                                                // Status 1 survives only when a local row exists and
                                                                // has no timestamp. Every other case drops to 0, and
                                                                // the timestamp is cleared either way.
                                                                if (localSchedule != null && localSchedule.getLastModified() == null) {
                                                                    schedule.setCourseStatus(1);
                                                                } else {
                                                                    schedule.setCourseStatus(0);
                                                                }
                                                                schedule.setLastModified(null);
                                                            }
                                                        } else {
                                                            // A courseInfo with no lastModified key always
                                                            // resets the slot: timestamp null, status 0.
                                                            schedule.setLastModified(null);
                                                            schedule.setCourseStatus(0);
                                                        }
                                                    }
                                                    allScheduleList.add(schedule);
                                                }

                                            }
                                        }
                                    }
                                    // Nothing is written when no slot was parsed. The preference
                                    // flag and the showEmpty call happen only after a non-empty
                                    // insert.
                                    if (ListU.notEmpty(allScheduleList)) {
                                        CourseListManager.getInstance().insertAll(allScheduleList);
                                        // preferences is inherited from BaseRepository. The
                                        // "isChoose" flag is set to true every time slots are
                                        // stored.
                                        preferences.saveBoolean("isChoose", true);
                                        view.showEmpty();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The thread is started after the markers are sent, so the view may be updated
                // before the local store is filled.
                thread.start();
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure also logs the elapsed time. It then closes the dialog and shows both the
                // typed error and a fixed network-error text.
                OnlineCourseTracker.reportDebugMessage("get_schedule_error:  " + "请求网络时间:" + String.valueOf(new Date().getTime() - startTime));
                view.dismissDialog();
                view.showRetrofitError(error);
                view.showError("网络异常");
            }
        });
    }

    @Override
    public void loadScheduleByDate(String day) {
        // No loading dialog is shown for this request, so neither callback dismisses one.
        this.repository.getScheduleHistory(day, new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                try {
                    if (object.equals("returnCode", 200)) {
                        // equals(..., true) is true only when the field matches true. A missing
                        // field counts as no more history.
                        boolean hasMoreHistory = object.equals("hasMoreHistory", true);
                        JSONArray array = object.getArray("data");
                        if (array != null) {
                            int length = array.length();
                            List<CalendarDay> scheduleDateList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // This loop's day is a new local inside the callback, separate
                                // from the method's day parameter.
                                if (!obj.isNull("day")) {
                                    String day = obj.getString("day");
                                    int todoCount = obj.getInt("todoCount");
                                    DateTime dateTime = new DateTime(day);
                                    scheduleDateList.add(new CalendarDay(dateTime, true, todoCount));
                                }
                            }
                            if (ListU.notEmpty(scheduleDateList)) {
                                // Non-empty results go to markDays, not showDaysFlag, so the
                                // history pass has its own view entry point.
                                view.markDays(scheduleDateList, hasMoreHistory);
                            } else {
                                view.hideDaysFlag(scheduleDateList, hasMoreHistory);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                view.showError("网络异常");
            }
        });
    }

    @Override
    public void submitSchedule(final TeacherTimeAddRequest request) {
        // Each call builds its own single-thread pool and hands the submission to it, so the
        // request is issued off the caller's thread.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.execute(() -> doSubmitSchedule(request));
    }

    private void doSubmitSchedule(final TeacherTimeAddRequest request) {
        repository.addTeacherSelectTime(request, new GsonCallback() {
            @Override
            public void success(Object o) {
                // The payload is cast to CourseResponse before handling. Callbacks run on
                // whichever thread the repository delivers them.
                handleSubmitResult((CourseResponse) o);
            }

            public void handleSubmitResult(final CourseResponse response) {
                // The server's return message is logged before the success text is shown.
                AlvodexLog.logError("老师的时间" + response.getReturnMsg());
                view.showError("选择时间成功");
                view.showLoading();
                // Tracking runs only after a successful submit. A failed submit records no event.
                reportTimeslots(request.getScheduleModelList());
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the loading indicator is hidden, along with the fixed failure text
                // and the typed error.
                view.showError("选择时间失败");
                view.hideLoading();
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void loadSelectableTime(String day) {
        this.repository.getTimeSlots(day, (StringCallback) new XsonCallback() {
            @Override
            public void success(final XsonObject xsonObject) {
                // Only the "data" field is converted. The requested day is stamped onto the result
                // afterwards.
                final ScheduleInfo scheduleInfo = GsonU.convert(xsonObject.getString("data"), ScheduleInfo.class);
                if (scheduleInfo != null) scheduleInfo.setDay(day);
                // expandSchedule takes a list, so the single result is wrapped in a one-element
                // list.
                List<ScheduleInfo> scheduleInfoList = new ArrayList<>();
                scheduleInfoList.add(scheduleInfo);
                // A null conversion shows a fixed error text instead of statistics.
                if (scheduleInfo != null) {
                    view.showStatistics(TeacherUtils.expandSchedule(scheduleInfoList));
                } else {
                    view.showError("获取选课时间失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }

        });
    }

    /**
     * Sends one "track" event named "schedule_timeslots" through the inherited logCountlyEvent.
     */
    public void reportTimeslots(List<BookedSlot> slots) {
        Map<String, Object> segmentation = new HashMap<>();
        // The event's only segmentation entry is the current epoch milliseconds under "timeslot".
        segmentation.put("timeslot", System.currentTimeMillis());
        logCountlyEvent("track", "schedule_timeslots", segmentation);
    }

    @Override
    public void loadUnreadCount() {
        Logger.trace();
        this.repository.getMyInvitedNum(new GsonCallback() {
            @Override
            public void success(Object response) {
                // The raw payload is cast to ApiResponse<InvitedInfo> without a type check.
                handleUnreadResponse((ApiResponse<InvitedInfo>) response);
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                view.showRetry();
            }

            public void handleUnreadResponse(final ApiResponse<InvitedInfo> response) {
                // A response that is not successful offers a retry instead of a count. Transport
                // failure does the same after showing the error.
                if (response.isSuccess()) {
                    view.showCount(response.data.getUnreadnum());
                } else {
                    view.showRetry();
                }
            }

        });
    }

    @Override
    public void loadMore(String firstDay) {
        // History paging passes show=false, so non-empty results always go to hideDaysFlag.
        fetchSchedule(false, firstDay);
    }

    private void fetchSchedule(final boolean show, String firstDay) {
        // The loading text comes from the inherited context. Both callback branches dismiss the
        // dialog.
        view.showMessage(context
                .getString(R.string.loading));
        this.repository.getScheduleHistory(
                firstDay, new XsonCallback() {

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed page only closes the dialog; no error is shown to the user.
                        view.dismissDialog();
                    }

                    @Override
                    public void success(XsonObject object) {
                        view.dismissDialog();
                        try {
                            if (object.equals("returnCode", 200)) {
                                JSONArray array = object.getArray("data");
                                // Boxed Boolean, read even when data turns out to be null.
                                Boolean hasNext = object.getBoolean("hasMoreHistory");
                                if (array != null) {
                                    int length = array.length();
                                    List<CalendarDay> scheduleDateList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        if (!obj.isNull("day")) {
                                            String day = obj.getString("day");
                                            int todoCount = obj.getInt("todoCount");
                                            if (!obj.isNull("dailyScheduleTime")) {
                                                JSONArray timeJSonArray = obj.getJSONArray("dailyScheduleTime");
                                                for (int k = 0; k < timeJSonArray.length(); k++) {
                                                    JSONObject timeJSonObject = timeJSonArray.getJSONObject(k);
                                                    if (!timeJSonObject.isNull("startTime")) {
                                                        // The day and startTime are joined, normalised by
                                                        // TimeFormatter, parsed, then truncated to midnight,
                                                        // so each marker points at the calendar day only.
                                                        Date date = TeacherUtils.truncateToDay(DateHelper.parseDateTime(TimeFormatter.format(day + " " + timeJSonObject.getString("startTime"))));
                                                        DateTime dateTime = new DateTime(date);
                                                        scheduleDateList.add(new CalendarDay(dateTime, true, todoCount));
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    if (ListU.notEmpty(scheduleDateList)) {
                                        if (show) {
                                            view.showDaysFlag(scheduleDateList, hasNext);
                                        } else {
                                            view.hideDaysFlag(scheduleDateList, hasNext);
                                        }
                                    } else {
                                        // An empty result hides the retry control rather than
                                        // touching the day flags.
                                        view.hideRetry();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed. The dialog is already closed, so the
                            // screen just stays unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
