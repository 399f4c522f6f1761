/*
 * Drives a task view for homework actions: deleting or delaying homework through HomeworkService,
 * and turning homework schedules into grade items for display. Both remote actions follow one
 * pattern. They check the network, show a progress message and call the service, then the callback
 * dismisses the dialog and reports success or failure. A success also posts a HomeworkRefreshEvent
 * on the shared bus. The constructor hands the view and service to the ReportPresenter base and
 * also keeps them here.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.Grade;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.event.HomeworkRefreshEvent;
import com.alvodex.teacher.homework.HomeworkService;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedule;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.alvodex.teacher.ui.presenter.ExtendedRecordView;
import com.alvodex.teacher.ui.view.TaskView;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPresenter extends ReportPresenter implements ExtendedRecordView {
    HomeworkService repository;
    TaskView taskView;

    public HomeworkPresenter(TaskView taskView, HomeworkService homeworkService) {
        super(taskView, homeworkService);
        this.taskView = taskView;
        this.repository = homeworkService;
    }

    @Override
    public void deleteHomework(HomeworkConfigs homeworkConfigs, String id) {
        // With no network the request is never sent, and the view gets the server_error string
        // instead of a progress message, so there is no dialog to dismiss.
        if (!CustomApplication.checkNetwork()) {
            taskView.showError(getStringRes(R.string.server_error));
        } else {
            taskView.showMessage(getStringRes(R.string.delete_homeworking));
            repository.deleteHomework(homeworkConfigs, id, new StringCallback() {

                @Override
                public void success(String r) {
                    taskView.dismissDialog();
                    // Posting the event lets any bus subscriber reload homework after the
                    // deletion, before the success text is shown.
                    BusHelper.getBus().post(new HomeworkRefreshEvent());
                    taskView.showOperationResult(getStringRes(R.string.delete_success));
                }

                @Override
                public void failure(RetrofitError error) {
                    taskView.dismissDialog();
                    taskView.showRetrofitError(error);
                    taskView.showWarning(getStringRes(R.string.delete_failed));
                }
            });
        }
    }

    @Override
    public void delayHomework(HomeworkConfigs homeworkConfigs, String id) {
        // Same flow as deleteHomework; only the service call and the message strings differ.
        if (!CustomApplication.checkNetwork()) {
            taskView.showError(getStringRes(R.string.server_error));
        } else {
            taskView.showMessage(getStringRes(R.string.delay_homeworking));
            repository.delayHomework(homeworkConfigs, id, new StringCallback() {

                @Override
                public void success(String r) {
                    taskView.dismissDialog();
                    BusHelper.getBus().post(new HomeworkRefreshEvent());
                    taskView.showOperationResult(getStringRes(R.string.delaly_success));
                }

                @Override
                public void failure(RetrofitError error) {
                    taskView.dismissDialog();
                    taskView.showRetrofitError(error);
                    taskView.showWarning(getStringRes(R.string.delay_failed));
                }
            });

        }

    }

    @Override
    public void loadHomeworkSchedules(HomeworkSchedules schedules) {
        // A null schedules object or an empty schedule list returns without calling the view, so
        // whatever items it showed before stay in place.
        if (null == schedules) {
            return;
        }
        List<HomeworkSchedule> arrangeList = schedules.getHomeworkSchedules();
        if (ListU.isEmpty(arrangeList)) {
            return;
        }
        List<Grade> grades = new ArrayList<>();
        for (HomeworkSchedule homeworkSchedule : arrangeList) {
            Grade grade = new Grade();
            // Each schedule becomes one Grade whose id is the group id as a string, e.g. group 12
            // becomes id "12"; schedules sharing a group still produce separate Grade entries.
            grade.setId(String.valueOf(homeworkSchedule.getGroupId()));
            grade.setName(homeworkSchedule.getGroupName());
            grades.add(grade);
        }
        if (ListU.isEmpty(grades)) {
            return;
        }
        taskView.showItems(grades);
    }
}
