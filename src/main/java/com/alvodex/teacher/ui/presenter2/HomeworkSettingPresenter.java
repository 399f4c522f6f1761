/*
 * Loads the allowed homework date range, fetches a saved homework selection, and builds and
 * submits new homework settings through `HomeworkEvaluationApi`. `saveHomeworkSetting` checks the
 * date order, the class selection and a bundled book-edition list in that order. It then resolves
 * the publication and grade ids for the chosen book and sends one config per selected class. The
 * date range falls back to today through 120 days later when the body is null or the request fails
 * with any code other than 401. Progress dialogs open with a blank message and close in every
 * callback.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.model.DateRange;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkDate;
import com.alvodex.teacher.model.HomeworkSetting;
import com.alvodex.teacher.tools.CalendarUtil;
import com.alvodex.teacher.ui.presenter.TeacherView;
import com.alvodex.teacher.ui.view.SummaryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rx.Observable;

public class HomeworkSettingPresenter extends StudentRosterLoader implements TeacherView {

    private SummaryView view;
    private HomeworkEvaluationApi api;

    public HomeworkSettingPresenter(SummaryView view, HomeworkEvaluationApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadDateRange() {
        view.showMessage("");
        api.getHomeworkRange(new GsonCallback<DateRange>() {
            @Override
            public void success(DateRange dateRange) {
                onDateRangeLoaded(dateRange);
            }

            // A null body is replaced by the default range so the view always receives a range.
            public void onDateRangeLoaded(DateRange t) {
                view.dismissDialog();
                DateRange dateRange = t;
                if (dateRange == null) {
                    dateRange = createDefaultRange();
                }
                view.showNote(dateRange);
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                // Only a 401 is shown as an error. Any other failure silently shows the default
                // range, for example a 500 shows today through today plus 120 days.
                if (error.getCode() != 401) {
                    view.showNote(createDefaultRange());
                } else {
                    view.showRetrofitError(error);
                }
            }
        });
    }

    @Override
    public void selectHomework(HomeworkConfigs homeworkConfigs) {
        view.showMessage("");
        api.selectHomework(homeworkConfigs, new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                // Re-parses the whole response object from its string form into `HomeworkConfigs`
                // for the summary.
                HomeworkConfigs configs = GsonU.convert(object.toString(), HomeworkConfigs.class);
                view.showSummary(configs);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void saveHomeworkSetting(HomeworkSetting setting) {
        // Each pre-check shows its tip and returns before the progress dialog opens, so these
        // early exits need no dismissal.
        if (!isValidTimeRange(setting)) {
            view.showError(getStringRes(R.string.tip_wrong_time));
            return;
        }

        if (!hasSelectedClasses(setting)) {
            view.showError(getStringRes(R.string.tip_no_class));
            return;
        }

        // Publication and grade ids come from this bundled JSON list; an empty or unreadable list
        // stops the save with `static_res_error`.
        List<BasePreferenceModel> basePreferenceModels = StaticResources.loadItemList("staticres/preference/book_edition.json");
        if (ListU.isEmpty(basePreferenceModels)) {
            view.showError(getStringRes(R.string.static_res_error));
            return;
        }
        // The dialog opens only after all checks pass.
        view.showMessage("");

        // If no entry matches the selected book, both ids stay empty strings and are still sent.
        String publicationId = "";
        String gradeId = "";
        // The first entry whose text equals the selected book and whose value splits on '-' into
        // at least two parts wins. For example, "12-3" gives publication "12" and grade "3", and
        // any further parts are ignored.
        for (BasePreferenceModel basePreferenceModel : basePreferenceModels) {

            if (!StringU.equals(basePreferenceModel.getText(), setting.getSelectedBook())) {
                continue;
            }

            String publicationIds = basePreferenceModel.getValue();

            if (!StringU.isNotEmpty(publicationIds)) {
                continue;
            }

            String[] ids = StringU.split(publicationIds, '-');

            if (ids.length < 2) {
                continue;
            }

            publicationId = ids[0];
            gradeId = ids[1];
            break;
        }

        final HomeworkConfigs configs = new HomeworkConfigs();
        List<HomeworkConfig> homeworkConfigList = new ArrayList<>();
        // Builds one config per selected class. All configs share the same book, unit, rate,
        // content type and dates, and only the group id differs.
        for (ClassItem classItem : setting.getSelectedClasses()) {
            final HomeworkConfig config = new HomeworkConfig();
            config.setGroupId(classItem.getId());
            config.setGrade(gradeId);
            config.setPublication(publicationId);
            config.setStartUnit(setting.getSelectedUnit());
            config.setRate(setting.getSelectedFrequency());
            config.setType(setting.getSelectedContent());

            HomeworkDate selectedStartTime = setting.getSelectedStartTime();
            HomeworkDate selectedEndTime = setting.getSelectedEndTime();

            // Dates are formatted by `CalendarUtil` into whatever string form the API request
            // carries.
            config.setStartDate(CalendarUtil.formatDate(selectedStartTime));
            config.setEndDate(CalendarUtil.formatDate(selectedEndTime));

            homeworkConfigList.add(config);
        }

        configs.setHomeworkConfigs(homeworkConfigList);

        api.submitHomeworkSetting(configs, new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                // The response body is not read; the view receives the configs that were
                // submitted.
                view.hideSummary(configs);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
                // After showing the error the view is also told to clear its state.
                view.clear();
            }
        });
    }

    private boolean hasSelectedClasses(HomeworkSetting setting) {
        // A null or empty class list counts as no selection.
        return !(setting.getSelectedClasses() == null || setting.getSelectedClasses().size() == 0);

    }

    private boolean isValidTimeRange(HomeworkSetting setting) {
        HomeworkDate startTime = setting.getSelectedStartTime();
        HomeworkDate endTime = setting.getSelectedEndTime();

        // A missing start or end date fails validation.
        if (startTime == null || endTime == null) return false;

        GregorianCalendar startCalendar = new GregorianCalendar();
        // The date's month value is passed to `Calendar.set`, which counts January as 0, and the
        // time of day stays as it was when each calendar was created.
        startCalendar.set(startTime.getYear(), startTime.getMonth(), startTime.getDay());

        GregorianCalendar endCalendar = new GregorianCalendar();
        endCalendar.set(endTime.getYear(), endTime.getMonth(), endTime.getDay());

        // The start must be strictly before the end.
        return startCalendar.before(endCalendar);
    }

    private DateRange createDefaultRange() {
        DateRange dateRange = new DateRange();
        GregorianCalendar nowCalendar = new GregorianCalendar();
        dateRange.setStartDate(nowCalendar.getTime());
        // `Calendar.add` rolls across month and year boundaries, so the end is always 120 days
        // after the start at the same time of day.
        nowCalendar.add(Calendar.DATE, 120);
        dateRange.setEndDate(nowCalendar.getTime());
        return dateRange;
    }

    @Override
    public Observable<List<ClassItem>> observeClasses() {
        // Supplies the teacher's classes from the inherited `observeGroups`.
        return observeGroups();
    }
}
