/*
 * Forwards course-schedule requests to the interactor and reports the outcome to the view: loading
 * one day's schedule, adding a selected time slot, and deleting one. Each request shows a loading
 * dialog before the call and hides it in both the success and the failure callback. A successful
 * delete also records a tracking event through delTimeSlotsEvent.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.interactors.TeachingCourseInteractor;
import com.alvodex.teacher.model.ScheduleInfo;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeDel;
import com.alvodex.teacher.model.TeacherSelectTimeMsg;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ITeachingCourse;
import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;
import com.alvodex.teacher.utils.tools.L;

import java.util.HashMap;
import java.util.Map;

public class TeachingCoursePresenterImp extends BasePresenterImp implements TeachingCoursePresenter {


    ITeachingCourse viewInterface;
    TeachingCourseInteractor interactor;


    public TeachingCoursePresenterImp(ITeachingCourse viewInterface, TeachingCourseInteractor teachingCourseInteractor) {
        this.viewInterface = viewInterface;
        this.interactor = teachingCourseInteractor;
    }

    @Override
    public void loadingOneDayCourse(long teacherId, String qDate) {
        viewInterface.showLoadingDialog("获取当天课程");
        interactor.getOneDayCourse(null, teacherId, qDate, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                viewInterface.hideLoadingDialog();
                // Only the reply's "data" field is parsed, as a ScheduleInfo.
                ScheduleInfo scheduleInfo = GsonU.convert(xsonObject.getString("data"), ScheduleInfo.class);
                // If conversion yields null, the dialog is hidden but the view gets neither a
                // schedule nor an error.
                if (scheduleInfo != null) {
                    viewInterface.loadOneDayCourse(scheduleInfo);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Failure shows a fixed tip and also passes the error to interError, so the view
                // can react to both.
                viewInterface.onTip("网络有问题,请重试");
                viewInterface.hideLoadingDialog();
                viewInterface.interError(retrofitError);
            }
        });
    }

    @Override
    public void delSelectTime(final TeacherSelectTimeDel teacherSelectTimeDel, final int position) {
        viewInterface.showLoadingDialog(R.string.loading);
        interactor.delSelectTime(teacherSelectTimeDel, new GsonCallback<TeacherSelectTimeMsg>() {
            @Override
            public void success(TeacherSelectTimeMsg teacherSelectTimeMsg) {
                viewInterface.hideLoadingDialog();
                viewInterface.onTip("删除成功");
                // The view drops the row before the tracking event is recorded.
                viewInterface.deleteSuccess(position);
                delTimeSlotsEvent(teacherSelectTimeDel);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The error text is logged before the view is told.
                L.e("删除失败" + retrofitError);
                viewInterface.hideLoadingDialog();
                viewInterface.onTip("删除失败");
                viewInterface.interError(retrofitError);
            }
        });

    }

    @Override
    public void addSelectTime(TeacherSelectTimeAdd teacherSelectTimeAdd) {
        viewInterface.showLoadingDialog(R.string.loading);
        interactor.addSelectClass(teacherSelectTimeAdd, new GsonCallback<TeacherSelectTimeMsg>() {

            @Override
            public void success(TeacherSelectTimeMsg teacherSelectTimeMsg) {
                viewInterface.hideLoadingDialog();
                viewInterface.onTip("选课成功");
                viewInterface.addSuccess();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.hideLoadingDialog();
                viewInterface.onTip("选课失败");
                viewInterface.interError(retrofitError);
            }
        });
    }

    @Override
    public void delTimeSlotsEvent(TeacherSelectTimeDel teacherSelectTimeDel) {
        // The event properties carry only the current time in milliseconds under "timeslot", sent
        // as a "track" / "cancel_timeslot" event through the base class's saveNewLogEvent.
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("timeslot", System.currentTimeMillis());
        saveNewLogEvent("track", "cancel_timeslot", propertiesMap);
    }
}
