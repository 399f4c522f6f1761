/*
 * Drives a daily-rate screen: it picks a start date, submits unit homework, exposes the class list
 * inherited from StudentRosterLoader and loads rate options from a bundled JSON file. Each result
 * is pushed to an ItemListView, and only observeCourses returns data to its caller.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.HomeworkRequest;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.model.DailyRateItem;
import com.alvodex.teacher.ui.presenter.CourseListView;
import com.alvodex.teacher.ui.view.ItemListView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class DailyRatePresenter extends StudentRosterLoader implements CourseListView {

    private ItemListView view;
    private HomeworkEvaluationApi repository;

    public DailyRatePresenter(final ItemListView view) {
        this.view = view;
        repository = new HomeworkEvaluationApi();
    }

    @Override
    public void loadToday() {
        view.showMessage("");
        repository.getHomeWorkTodayTime(new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                final String nowTime = StringU.isEmpty(xsonObject.getString("today")) ? DateHelper.formatDate(new Date())
                       : DateHelper.formatDate(new Date());
                view.onStartDateSelected(nowTime);
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                String nowTime = DateHelper.formatDate(new Date());
                view.onStartDateSelected(nowTime);
            }
        });
    }

    @Override
    public void submitHomework(HomeworkRequest request) {
        repository.submitUnitHomework(request, new XsonCallback() {
            @Override
            public void success(XsonObject node) {
                view.dismissDialog();
                view.showEmpty();
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
                // A 401 gets only the RetrofitError display. Any other code also shows the error
                // body's "message" field, or the request_failure string when that field is empty.
                if (error.getCode() != 401) {
                    String message = JsonFileWriter.getString(error.getBody(), "message");
                    if (StringU.isEmpty(message)) {
                        view.showError(context.getString(R.string.request_failure));
                    } else {
                        view.showError(message);
                    }
                }
            }
        });
    }

    @Override
    public Observable<List<ClassItem>> observeCourses() {
        return observeGroups();
    }

    @Override
    public void loadDailyRate() {
        String fullPath = "Membership-sys" + File.separator + "unit_homework_daily_rate.json";
        String json = StaticResources.readStaticText(fullPath);
        if (StringU.isNoneEmpty(json)) {
            List<DailyRateItem> items = GsonU.convert(json, new TypeToken<List<DailyRateItem>>() {
            }.getType());
            view.showRateItems(items);
        }
    }
}
