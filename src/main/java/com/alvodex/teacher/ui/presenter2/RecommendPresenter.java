/*
 * Handles class display, course recommendation and today's date for a recommendation screen, and
 * logs analytics events. Loaded classes are copied into display items. Chosen group ids are
 * wrapped as homework configs and sent with a course id and name, and the server's "message" field
 * is surfaced on success or on a 400. The date title falls back to the local date when the server
 * value is empty or the request fails. Analytics events are sent only when logging is enabled.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StringArrays;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.HomeworkRequest;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.ui.presenter.GroupView;
import com.alvodex.teacher.ui.view.ItemsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BaseRepository implements GroupView {

    ItemsView view;
    HomeworkRequest request;

    public RecommendPresenter(ItemsView view, HomeworkRequest request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void onClassesLoaded(List<ClassItem> teacherClassInfos) {
        // Two different `ClassItem` types meet here: the input's name and id are copied into the
        // display type, with the detail icon turned on.
        List<com.alvodex.teacher.model.ClassItem> classItems = new ArrayList<>();
        for (ClassItem teacherClassInfo : teacherClassInfos) {
            com.alvodex.teacher.model.ClassItem classItem = new com.alvodex.teacher.model.ClassItem();
            classItem.setName(teacherClassInfo.getName());
            classItem.setIsShowDetailIcon(true);
            classItem.setClassID(teacherClassInfo.getId());
            classItems.add(classItem);
        }
        view.showItems(classItems);
    }

    @Override
    public void recommendGroups(List<Long> groupIds, String courseId, String courseName) {
        // Each group id becomes a config with only its group id set; the course goes in as
        // separate request arguments.
        HomeworkConfigs homeworkConfigs = new HomeworkConfigs();
        List<HomeworkConfig> homeworkConfigList = new ArrayList<>();
        for (int i = 0; i < groupIds.size(); i++) {
            HomeworkConfig homeworkConfig = new HomeworkConfig();
            homeworkConfig.setGroupId(groupIds.get(i));
            homeworkConfigList.add(homeworkConfig);
        }
        homeworkConfigs.setHomeworkConfigs(homeworkConfigList);
        view.showMessage(getStringRes(R.string.recommand_course));
        request.prepareHomeworkRequest(homeworkConfigs, courseId, courseName, new StringCallback() {
            @Override
            public void success(String s) {
                view.dismissDialog();
                // The "message" field is read from the success body and passed to the view as the
                // success text.
                String string = JsonFileWriter.getString(s, "message");
                view.onRecommendSuccess(string);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                // For a 400 the error message is parsed as JSON and its "message" field is shown;
                // every other code uses the generic error display.
                if (retrofitError.getCode() == 400) {
                    String message = JsonFileWriter.getString(retrofitError.getMessage(), "message");
                    view.showError(message);
                } else {
                    view.showRetrofitError(retrofitError);
                }
            }
        });
    }

    @Override
    public void loadToday() {
        view.showMessage("");
        request.getHomeWorkTodayTime(new XsonCallback() {
            @Override
            public void success(XsonObject object) {
                view.dismissDialog();
                String today = object.getString("today");
                // An empty "today" value is replaced by the local date formatted by `DateHelper`.
                if (StringArrays.isEmpty(today))
                    today = DateHelper.formatDate(new Date());
                view.showTitle(today);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
                // Even on failure a title is shown, using the local date.
                String today = DateHelper.formatDate(new Date());
                view.showTitle(today);
            }
        });
    }

    @Override
    public void recommend(String from, String remarks, String ID, String classOrder, List<String> toWhom, boolean isFromHomeworkTab) {
        CustomApplication.getInstance();
        // When logging is disabled no event is built or sent.
        if (!CustomApplication.isLoggingEnabled()) {
            return;
        }
        // The book id, the book name (taken from `classOrder`) and the recipient list go into
        // every event.
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", ID);
        params.put("book_name", classOrder);
        params.put("recommended_students", toWhom);
        // From the homework tab, the course fields are added and the event is named
        // "recommend_course"; otherwise it is "recommend_book" without course fields.
        if (isFromHomeworkTab) {
            params.put("course_id", from);
            params.put("course_name", remarks);
            logCountlyEvent("track", "recommend_course", params);
        } else {
            logCountlyEvent("track", "recommend_book", params);
        }
    }
}
