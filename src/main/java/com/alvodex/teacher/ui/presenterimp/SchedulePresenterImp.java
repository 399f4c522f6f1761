/*
 * Loads a teacher's schedule through the schedule interactor, turns each day into calendar cells
 * for the schedule view, and mirrors per-slot course data into the local CourseList database.
 * getSchedule requests the default range with an empty string and reports days to the view in the
 * callback. It then starts a background thread that parses the same response into CourseList rows,
 * compares each lastModified with the stored row, bulk-writes the rows, sets the isChoose
 * preference and asks the view to start downloading. getLastMonthSchedule requests a given
 * yearMonth for history and does not touch the database. teacherAddSelectTime submits a time
 * selection and logs a tracking event on success. getTimeSlots fetches one date's slots.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.database.model.CourseList;
import com.alvodex.teacher.database.service.CourseListService;
import com.alvodex.teacher.interactors.ScheduleInteractor;
import com.alvodex.teacher.model.ScheduleInfo;
import com.alvodex.teacher.model.ScheduleModelListBean;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeMsg;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ISchedule;
import com.alvodex.teacher.ui.presenter.SchedulePresenter;
import cn.alvodex.teacher.util.DateHelper;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.StringU;
import cn.alvodex.teacher.views.calendar.CalendarDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchedulePresenterImp extends BasePresenterImp implements SchedulePresenter{

    ISchedule viewInterface;
    ScheduleInteractor interactor;

    public SchedulePresenterImp(ISchedule viewInterface, ScheduleInteractor interactor) {
        this.viewInterface = viewInterface;
        this.interactor = interactor;
    }

    @Override
    public void getSchedule() {
        // The dialog is hidden first thing in both callbacks, whatever the result.
        viewInterface.showLoadingDialog("正在加载课表");
        interactor.getSchedule("", new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                viewInterface.hideLoadingDialog();
                try {
                    // Only returnCode 200 is processed. For any other code the view gets neither
                    // the success nor the empty callback.
                    if(xsonObject.equals("returnCode",200)){
                        boolean hasMoreHistory = xsonObject.getBoolean("hasMoreHistory");
                        JSONArray jsonArray = xsonObject.getArray("data");
                        // If data is null, the view is not notified at all.
                        if (jsonArray != null) {
                            List<CalendarDay> dateViews = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String selectTime;
                                if(!jsonObject.isNull("day")){
                                    selectTime= jsonObject.getString("day");
                                    int sum=jsonObject.getInt("todoCount");
                                    // Joda parses day as an ISO-8601 string. An unparseable value
                                    // throws and ends the loop the same way.
                                    DateTime day = new DateTime(selectTime);
                                    dateViews.add(new CalendarDay(day, true, sum));
                                }
                            }
                            // An empty list still goes to the view through getScheduleEmpty with
                            // the same hasMoreHistory.
                            if (ListU.notEmpty(dateViews)) {
                                viewInterface.getScheduleSuccess(dateViews,hasMoreHistory);
                            } else {
                                viewInterface.getScheduleEmpty(dateViews,hasMoreHistory);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and the database thread below still starts.
                    e.printStackTrace();
                }
                //开启线程更新数据库的内容
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if(xsonObject.equals("returnCode",200)){
                                JSONArray jsonArray = xsonObject.getArray("data");
                                if (jsonArray != null) {
                                    // One CourseList per time slot, collected across all days of
                                    // the response.
                                    List<CourseList> courseLists = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        JSONArray dailyScheduleTime;
                                        String selectTime;
                                        if(!jsonObject.isNull("day")){
                                            selectTime= jsonObject.getString("day");
                                            // startTime is declared per day, not per slot. A slot
                                            // without startTime therefore uses the previous slot's
                                            // value, or "", in the database lookup below.
                                            String startTime="";
                                            if(!jsonObject.isNull("dailyScheduleTime")){
                                                dailyScheduleTime=jsonObject.getJSONArray("dailyScheduleTime");
                                                CourseList courseList;
                                                for(int j=0;j<dailyScheduleTime.length();j++){
                                                    JSONObject scheduleTimes = dailyScheduleTime.getJSONObject(j);
                                                    // A fresh row for each slot. Fields that are absent
                                                    // or null in the JSON are left at the row's
                                                    // defaults.
                                                    courseList=new CourseList();
                                                    if(!scheduleTimes.isNull("slotId")){
                                                        courseList.setSlotId(scheduleTimes.getLong("slotId"));
                                                    }
                                                    if(!scheduleTimes.isNull("startTime")){
                                                        startTime= scheduleTimes.getString("startTime");
                                                        // Start and end are built as day + " " + time before
                                                        // parsing, so both parts must be in the format
                                                        // parseDateTime expects.
                                                        courseList.setStartTime(DateHelper.parseDateTime(selectTime+" "+startTime));
                                                    }
                                                    if(!scheduleTimes.isNull("endTime")){
                                                        String endTime= scheduleTimes.getString("endTime");
                                                        courseList.setEndTime(DateHelper.parseDateTime(selectTime+" "+endTime));
                                                    }
                                                    if(!scheduleTimes.isNull("selected")){
                                                        courseList.setSelected(scheduleTimes.getBoolean("selected"));
                                                    }
                                                    if(!scheduleTimes.isNull("status")){
                                                        courseList.setStatus(scheduleTimes.getInt("status"));
                                                    }
                                                    if(!scheduleTimes.isNull("courseType")){
                                                        courseList.setCourseType(scheduleTimes.getString("courseType"));
                                                    }
                                                    if(!scheduleTimes.isNull("workOrderId")){
                                                        courseList.setWorkOrderId(scheduleTimes.getLong("workOrderId"));
                                                    }
                                                    // If courseInfo is null, neither lastModified nor
                                                    // courseStatus is set on this row.
                                                    if(!scheduleTimes.isNull("courseInfo")){
                                                        String courseID="";
                                                        JSONObject courseInfos= scheduleTimes.getJSONObject("courseInfo");
                                                        if(!courseInfos.isNull("courseId")){
                                                            courseID = courseInfos.getString("courseId");
                                                            courseList.setCourseId(courseID);
                                                        }
                                                        if(!courseInfos.isNull("name")){
                                                            String courseName = courseInfos.getString("name");
                                                            courseList.setCourseName(courseName);
                                                        }
                                                        // has is true even for a JSON null. In that case get
                                                        // returns JSONObject.NULL rather than null, which
                                                        // takes the non-Long branch below.
                                                        if(courseInfos.has("lastModified")){
                                                            //通过 lastModified和 courseID 判断是否数据更新
                                                            CourseList course = CourseListService.getInstance().displayByStartTimeAndCourseID(DateHelper.parseDateTime(selectTime + " " + startTime), courseID);
                                                            Object data = courseInfos.get("lastModified");
                                                            if(data == null || !(data instanceof Long)) {
                                                                // Status 1 is kept only when a stored row exists and
                                                                // its lastModified is also null. Otherwise the
                                                                // status is 0.
                                                                if (course != null && course.getLastModified() == null) {
                                                                    courseList.setCourseStatus(1);
                                                                } else {
                                                                    courseList.setCourseStatus(0);
                                                                }
                                                                courseList.setLastModified(null);
                                                            } else {
                                                                Long lastModified = (Long)data;
                                                                // Without both a day and a start time there is
                                                                // nothing to compare against, so the row is reset to
                                                                // status 0.
                                                                if (StringU.isEmpty(selectTime) || StringU.isEmpty(startTime)) {
                                                                    courseList.setLastModified(null);
                                                                    courseList.setCourseStatus(0);
                                                                } else {
                                                                    // An unchanged timestamp keeps the stored status. A
                                                                    // changed or new one resets it to 0. For example,
                                                                    // stored 1000 with status 1 and server 1000 keeps 1,
                                                                    // while server 2000 gives 0 and stores 2000.
                                                                    if (course != null && course.getLastModified() != null && lastModified.equals(course.getLastModified())) {
                                                                        courseList.setLastModified(course.getLastModified());
                                                                        courseList.setCourseStatus(course.getCourseStatus());
                                                                    } else {
                                                                        courseList.setLastModified(lastModified);
                                                                        courseList.setCourseStatus(0);
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Without a lastModified key, the row is reset to no
                                                            // timestamp and status 0.
                                                            courseList.setLastModified(null);
                                                            courseList.setCourseStatus(0);
                                                        }
                                                    }
                                                    courseLists.add(courseList);
                                                }
                                            }
                                        }
                                    }
                                    // Writes all rows in one call only when at least one slot was
                                    // parsed. The isChoose flag and startDownload follow, both
                                    // called from this background thread.
                                    if (ListU.notEmpty(courseLists)) {
                                        CourseListService.getInstance().insertOrReplaceTx(courseLists);
                                        preferenceU.saveBoolean("isChoose",true);
                                        viewInterface.startDownload();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error abandons the whole batch, and no rows are written.
                            e.printStackTrace();
                        }
                    }
                }).start();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.hideLoadingDialog();
                // The raw error goes to the view before the generic network tip.
                viewInterface.interError(retrofitError);
                viewInterface.onTip("网络异常");
            }
        });

    }

    @Override
    public void getLastMonthSchedule(String yearMonth) {
        // Unlike getSchedule, no loading dialog is shown and the database is not updated.
        interactor.getSchedule(yearMonth, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                try {
                    if(xsonObject.equals("returnCode",200)){
                        // Defaults to false and becomes true only when the field equals true, so a
                        // missing field just means no more history.
                        boolean hasMoreHistory=false;
                        if(xsonObject.equals("hasMoreHistory",true)){
                            hasMoreHistory=true;
                        }
                        JSONArray jsonArray = xsonObject.getArray("data");
                        if (jsonArray != null) {
                            List<CalendarDay> dateViews = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String selectTime;
                                if(!jsonObject.isNull("day")){
                                    selectTime= jsonObject.getString("day");
                                    int sum=jsonObject.getInt("todoCount");
                                    DateTime day = new DateTime(selectTime);
                                    dateViews.add(new CalendarDay(day, true, sum));
                                }
                            }
                            L.e("hasMoreHistory" + hasMoreHistory);
                            if (ListU.notEmpty(dateViews)) {
                                // History days use their own success callback but share
                                // getScheduleEmpty with the initial load.
                                viewInterface.getHistoryScheduleSuccess(dateViews,hasMoreHistory);
                            } else {
                                viewInterface.getScheduleEmpty(dateViews,hasMoreHistory);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
                viewInterface.onTip("网络异常");
            }
        });


    }

    @Override
    public void teacherAddSelectTime(TeacherSelectTimeAdd teacherSelectTimeAdd) {
        // A new single-thread pool is created on each call, only to run the request off the
        // caller's thread.
        ExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.execute(() -> {
            interactor.teacherAddSelectTime(teacherSelectTimeAdd, new GsonCallback<TeacherSelectTimeMsg>() {
                @Override
                public void success(TeacherSelectTimeMsg teacherSelectTimeMsg) {
                    L.e("老师的时间"+teacherSelectTimeMsg.getReturnMsg());
                    viewInterface.onTip("选择时间成功");
                    viewInterface.sendSelectTimeSuccess();
                    // The tracking event is logged only after a successful submit.
                    saveScheduleTimeSlotsEvent(teacherSelectTimeAdd.getScheduleModelList());
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    viewInterface.onTip("选择时间失败");
                    viewInterface.sendSelectTimeError();
                    viewInterface.interError(retrofitError);
                }
            });
        });
    }

    @Override
    public void getTimeSlots(String date) {
        interactor.getTimeSlots(date, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                // The data field is converted with Gson. A null result shows a failure tip instead
                // of calling the view.
                ScheduleInfo teacherTimeList = GsonU.convert(xsonObject.getString("data"), ScheduleInfo.class);
                if (teacherTimeList != null) {
                    viewInterface.getDayTimePartSuccess(teacherTimeList);
                }else{
                    viewInterface.onTip("获取选课时间失败");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Failures are passed to the view without a tip.
                viewInterface.interError(retrofitError);
            }
        });
    }

    @Override
    public void saveScheduleTimeSlotsEvent(List<ScheduleModelListBean> scheduleModelListBeanList){
        Map<String,Object> properties = new HashMap<>();
        properties.put("timeslot",System.currentTimeMillis());
        saveNewLogEvent("track","schedule_timeslots",properties);
    }

}
