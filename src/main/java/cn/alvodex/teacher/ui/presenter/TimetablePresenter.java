/*
 * Loads a teacher's schedule for one date and adds or deletes bookable time slots, reporting
 * through BookView and sending debug messages to the course tracker. Each call shows a loading
 * message first and dismisses it in both callback branches. Add and delete count as successful
 * only when the CourseResponse is non-null and its returnCode is 200; anything else shows a
 * failure message. A successful delete also removes the row at the given position and records a
 * cancel event.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.TeacherCourseService;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;
import cn.alvodex.teacher.model.CourseResponse;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;
import cn.alvodex.teacher.ui.view.BookView;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimetablePresenter extends BaseRepository implements TeachingCoursePresenter {
    TeacherCourseService model;
    BookView view;

    public TimetablePresenter(BookView view, TeacherCourseService model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadTimetable(long userId, final String date) {
        OnlineCourseTracker.reportDebugMessage(" 获取课表数据  " + "日期:" + date);
        // Start of the timing reported on success. For example, a start of 1000 and an end of 1350
        // report "350" milliseconds.
        final long startTime = new Date().getTime();
        view.showMessage(getStringRes(R.string.get_today_course));
        model.getTeacherCourse(null, userId, date, new XsonCallback() {
            @Override
            public void success(XsonObject response) {
                long endTime = new Date().getTime();
                OnlineCourseTracker.reportDebugMessage(" 获取课表数据成功 请求耗时：" + String.valueOf(endTime - startTime) + "毫秒");
                view.dismissDialog();
                // "data" holds a single ScheduleInfo, which is wrapped in a one-element list
                // because expandSchedule takes a list. A null conversion shows nothing, and the
                // dialog has already been dismissed.
                ScheduleInfo info = GsonU.convert(response.getString("data"), ScheduleInfo.class);
                List<ScheduleInfo> infos = new ArrayList<>();
                infos.add(info);

                if (info != null) {
                    view.showSchedule(TeacherUtils.expandSchedule(infos));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage(" 获取课表数据失败 " + error.toString());
                // A failure shows the failed-to-get-lessons message, closes the dialog, then hands
                // the raw error to the view.
                view.showError(getStringRes(R.string.failed_to_get_lessons));
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void deleteLesson(final TeacherTimeDelRequest request, final int position) {
        // Loading is shown through showErrorRes with R.string.loading and closed first in every
        // callback branch.
        view.showErrorRes(R.string.loading);
        model.deleteSelectTime(request, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleResponse((CourseResponse) o);
            }

            public void handleResponse(CourseResponse response) {
                view.dismissDialog();
                // position comes from the caller, so the view removes that row only after the
                // server confirms with returnCode 200.
                if (response != null && response.getReturnCode() == 200) {
                    view.showError(getStringRes(R.string.delete_success));
                    view.onItemRemoved(position);
                    trackTimeslotCancel(request);
                } else {
                    view.showError(getStringRes(R.string.delete_fail));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showError(getStringRes(R.string.delete_fail));
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void addCourse(TeacherTimeAddRequest request) {
        view.showErrorRes(R.string.loading);
        model.addSelectTime(request, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleResponse((CourseResponse) o);
            }

            // Success needs a non-null response with returnCode 200 before the course is reported as added.
            public void handleResponse(CourseResponse response) {
                view.dismissDialog();
                if (response != null && response.getReturnCode() == 200) {
                    view.showError(getStringRes(R.string.add_course_success));
                    view.onScheduleRefreshed();
                } else {
                    view.showError(getStringRes(R.string.add_course_failed));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showError(getStringRes(R.string.add_course_failed));
                view.showRetrofitError(error);
            }
        });
    }

    /**
     * Records the current time in milliseconds as "timeslot" in a "track"/"cancel_timeslot" event.
     * No logging-enabled check is made before sending.
     */
    public void trackTimeslotCancel(TeacherTimeDelRequest request) {
        Map<String, Object> parameters = new HashMap<>();
        long time = System.currentTimeMillis();
        parameters.put("timeslot", time);
        logCountlyEvent("track", "cancel_timeslot", parameters);
    }
}
