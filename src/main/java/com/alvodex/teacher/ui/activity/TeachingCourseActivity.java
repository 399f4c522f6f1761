/*
 * Concrete teaching-course screen built on BTeachingCourseActivity. It supplies how the timetable
 * is loaded, which activities open for course checks and resource downloads, and two Otto bus
 * handlers. A lesson-end event either offers course evaluation or shows a plain acknowledgement,
 * and a TimeEvent triggers showDownloadFinished.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.event.LessonInfo;
import cn.alvodex.teacher.event.TimeEvent;
import cn.alvodex.teacher.ui.activity.BTeachingCourseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.squareup.otto.Subscribe;

public class TeachingCourseActivity extends BTeachingCourseActivity {

    @Override
    protected void loadSchedule(String currentDay) {
        // Schedules are loaded for the signed-in user (CustomApplication.getUserId()).
        presenter.loadTimetable(CustomApplication.getUserId(), currentDay);
    }
    @Subscribe
    public void showCourseEnded(LessonInfo lesson) {
        // Evaluation is offered only when the lesson is finished and isEvaluable accepts
        // classType; otherwise a plain acknowledgement dialog is shown.
        if (lesson.classFinished && isEvaluable(lesson.classType)) {
            showListenerDialog(getString(R.string.has_ended_course), getString(R.string.to_evaluate_course), sweetAlertDialog -> openEvaluation(lesson,sweetAlertDialog));
        }else {
            showSimpleDialog(getString(R.string.has_ended_course),getString(R.string.got_it));
        }
    }

    /**
     * The extras carry two longs and two strings under these exact keys, so a reader in
     * CourseEvaluationActivity has to use the same keys and types.
     */
    private void openEvaluation(LessonInfo lesson,SweetAlertDialog dialog){
        Intent intent = new Intent(this, CourseEvaluationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("workOrderId", lesson.workOrderId);
        bundle.putLong("teacherID", lesson.teacherId);
        bundle.putString("avatar_url", lesson.avatarUrl);
        bundle.putString("username", lesson.studentName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Receives classType despite the parameter name. Only SMALL and PUBLIC are refused, and null
     * or empty counts as evaluable: "SMALL" gives false and "" gives true.
     */
    private boolean isEvaluable(String reportTime) {
        if (StringU.isNotEmpty(reportTime)) {
            return  !StringU.equals(reportTime,"SMALL")&& !StringU.equals(reportTime,"PUBLIC");
        }
        return true;
    }

    @Override
    public void openCourseCheck(Bundle bundle) {
        // Both open methods pass the bundle unchanged to openActivity.
        openActivity(CourseCheckActivity.class, bundle);
    }

    @Override
    public void openDownloadResources(Bundle bundle) {
        openActivity(DownloadMultiResourceActivity.class,bundle);
    }
    /**
     * Runs for every TimeEvent posted on the bus; the event's content is not read.
     */
    @Subscribe
    public void downloadFinish(TimeEvent event) {
        showDownloadFinished();
    }
}
