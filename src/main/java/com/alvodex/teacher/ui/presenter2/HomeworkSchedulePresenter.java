/*
 * Drives a homework schedule screen through `HomeworkEvaluationApi`: it loads preview and schedule
 * lists, deletes or confirms the configured homework, and fetches the server's "today" value. It
 * also exposes the inherited class stream through `observeGroups`. Each request first opens a
 * blank progress message, and every success and failure callback calls `dismissDialog` before
 * showing its result. The preview and schedule loads call the same kind of endpoint but treat
 * results differently. Preview replaces the items and shows nothing when the list is empty.
 * Schedule appends to the items and shows an empty state instead.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.util2.CollectionUtils;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.alvodex.teacher.model.HomeworkSchedulesWrapped;
import com.alvodex.teacher.ui.presenter.StudentView;
import com.alvodex.teacher.ui.view.ProgressListView;

import java.util.List;

import cn.alvodex.android.framework.log.Logger;
import rx.Observable;

public class HomeworkSchedulePresenter extends StudentRosterLoader implements StudentView {

    /**
     * Target for progress, list, empty-state, success and error callbacks.
     */
    private ProgressListView view;
    /**
     * Source of every network call made here; results arrive asynchronously in the callbacks.
     */
    private HomeworkEvaluationApi api;

    public HomeworkSchedulePresenter(ProgressListView view, HomeworkEvaluationApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadPreview(HomeworkConfigs homeworkConfigs, String homeworkScoreId, String isChekiaActivated) {
        // An empty message opens the progress dialog without text; each callback closes it.
        view.showMessage("");
        api.getHomeworkPreViewList(homeworkConfigs, homeworkScoreId, isChekiaActivated, new GsonCallback<HomeworkSchedulesWrapped>() {
            @Override
            public void success(HomeworkSchedulesWrapped homeworkSchedulesWrapped) {
                onPreviewLoaded(homeworkSchedulesWrapped);
            }

            public void onPreviewLoaded(HomeworkSchedulesWrapped homeworkSchedulesWrapped) {
                view.dismissDialog();
                // Logs the whole wrapped response at debug level before the list is unpacked.
                Logger.debug(homeworkSchedulesWrapped);
                List<HomeworkSchedules> homeworkSchedules = homeworkSchedulesWrapped.getHomeworkSchedulesWrapped();
                // For a null or empty list the view is left as it was, with no empty state shown.
                if (CollectionUtils.isNullOrEmpty(homeworkSchedules)) {
                    return;
                }
                // `showItems` is used here, while `loadSchedule` uses `appendItems`.
                view.showItems(homeworkSchedules);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void loadSchedule(HomeworkConfigs homeworkConfigs, String homeworkScoreId, String isChekiaActivated) {
        view.showMessage("");
        api.lookHomeworkScheduleList(homeworkConfigs, homeworkScoreId, isChekiaActivated, new GsonCallback<HomeworkSchedulesWrapped>() {
            @Override
            public void success(HomeworkSchedulesWrapped homeworkSchedulesWrapped) {
                onScheduleLoaded(homeworkSchedulesWrapped);
            }

            public void onScheduleLoaded(HomeworkSchedulesWrapped homeworkSchedulesWrapped) {
                view.dismissDialog();
                List<HomeworkSchedules> homeworkSchedules = homeworkSchedulesWrapped.getHomeworkSchedulesWrapped();
                if (CollectionUtils.isNullOrEmpty(homeworkSchedules)) {
                    // For a null or empty schedule the view shows its empty state instead of
                    // items.
                    view.showEmptyState();
                    return;
                }
                // Items are appended, so repeated calls add to the rows the view already holds.
                view.appendItems(homeworkSchedules);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void deleteAll(HomeworkConfigs homeworkConfigs) {
        view.showMessage("");
        api.deleteAllHomework(homeworkConfigs, new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                // Success is decided by the `returnCode` field in the body, not by the transport
                // result; only 200 counts.
                int returnCode = object.getInt("returnCode");
                String returnMsg = object.getString("returnMsg");
                if (returnCode == 200) {
                    view.onDeleteSuccess();
                } else {
                    // Any other code shows `returnMsg`, or the `server_error` string when it is
                    // empty. For example, code 500 with an empty message shows `server_error`.
                    view.showError(StringU.isEmpty(returnMsg) ? getStringRes(R.string.server_error) : returnMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void confirm(HomeworkConfigs homeworkConfigs) {
        view.showMessage("");
        api.confirmHomework(homeworkConfigs, new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                // Uses the same body check as `deleteAll`, but a 200 leads to `onReleaseSuccess`.
                int returnCode = object.getInt("returnCode");
                String returnMsg = object.getString("returnMsg");
                if (returnCode == 200) {
                    view.onReleaseSuccess();
                } else {
                    view.showError(StringU.isEmpty(returnMsg) ? getStringRes(R.string.server_error) : returnMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void loadToday() {
        view.showMessage("");
        api.getHomeWorkTodayTime(new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                // The "today" string goes to the view unchanged, with no fallback when it is
                // missing.
                String data = object.getString("today");
                view.showCurrentTime(data);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });

    }

    @Override
    public Observable<List<ClassItem>> observeClasses() {
        // Delegates to the inherited `observeGroups` to supply the teacher's classes.
        return observeGroups();
    }
}
