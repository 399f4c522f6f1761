/*
 * Collects star counts given to students during a class and hands them off in one batch.
 * addPersonalPerformance merges entries per student into the performances list, and
 * getPerformanceMap and getPerformances read that list. submitPerformances posts the list on the
 * event bus and empties it. The classmates popup is only usable after createDialog; before that,
 * the dialog methods do nothing.
 */
package com.alvodex.teacher.ui.presenter2;

import android.app.Activity;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.ClassMate;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.event.ItemListHolder;
import com.alvodex.teacher.model.GemInfo;
import com.alvodex.teacher.ui.presenter.ClassroomView;
import com.alvodex.teacher.ui.view.CountView;
import com.alvodex.teacher.views.callpopup.ClassmatesCallPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录个人表现星星的presenter
 */
public class PersonalPerformancePresenter implements ClassroomView {
    private List<GemInfo> performances;
    private Activity activity;
    private CountView view;
    private UploadAchievementRequest service;
    ClassmatesCallPopup dialog;

    public PersonalPerformancePresenter(CountView view, UploadAchievementRequest service) {
        // The view must also be an Activity, since it is cast here and used to build the popup;
        // any other CountView throws ClassCastException.
        activity = (Activity) view;
        this.view = view;
        this.service = service;
        performances = new ArrayList<>();
    }

    @Override
    public List<GemInfo> getPerformances() {
        // Returns the live list, not a copy, so callers see later additions and clears.
        return performances;
    }

    public ClassmatesCallPopup getDialog() {
        return dialog;
    }

    @Override
    public void updateDialog(int count) {
        if (getDialog() != null) {
            getDialog().show(count);
        }
    }

    @Override
    public void hideDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void clearPerformances() {
        if (getDialog() != null) {
            getDialog().clearCards();
        }
        performances.clear();
    }

    @Override
    public void updateStudents(List<ClassMate> students) {
        if (getDialog() != null) {
            getDialog().setCards(students);
        }
    }

    @Override
    public void createDialog() {
        // The popup is obtained for the activity given in the constructor. Until then,
        // updateDialog, hideDialog, updateStudents and clearPerformances skip the popup.
        dialog = ClassmatesCallPopup.getInstance(activity);
    }

    @Override
    public void submitPerformances() {
        OnlineCourseTracker.reportDebugMessage(" checkPersonalPerformances===" + performances);
        // Posts the pending stars and the view's grade id, as the holder name, on the bus, then
        // clears the list. An empty list posts nothing.
        if (ListU.notEmpty(performances)) {
            ItemListHolder holder = new ItemListHolder();
            holder.setItems(performances);
            holder.setName(String.valueOf(view.getGradeId()));
            BusHelper.getBus().post(holder);
            performances.clear();
        }
    }

    @Override
    public void addPersonalPerformance(ClassMate student, float count) {
        OnlineCourseTracker.reportDebugMessage(" setPersonalPerformance===" + student);
        // The time is taken before the search but used only when a new entry is created, so merged
        // stars keep the first entry's creation time.
        long currentTimeMillis = System.currentTimeMillis();
        //同一学生只累加星星数量
        long studentId = student.getId();
        for (GemInfo info : performances) {
            // For example, adding 1 and then 2 for the same student leaves one entry whose number
            // is 3.
            if (info.getStudentId() == studentId) {
                info.setNumber(info.getNumber() + count);
                return;
            }
        }
        // A new entry copies the student's avatar, real name and id, and records the current user
        // as the teacher.
        GemInfo info = new GemInfo();
        info.setCreateTime(currentTimeMillis);
        info.setAvatorUrl(student.getFigure_url());
        info.setNumber(count);
        info.setStudentId(student.getId());
        info.setStudentName(student.getRealname());
        info.setTeacherId(CustomApplication.getUserId());
        performances.add(info);
        OnlineCourseTracker.reportDebugMessage(" setPersonalPerformance===" + performances);
    }

    @Override
    public Map<String, String> getPerformanceMap() {
        Map<String, String> map;
        // Keys are student ids and values are the star numbers as strings; with no pending stars,
        // null is returned rather than an empty map.
        if (ListU.notEmpty(performances)) {
            int count = performances.size();
            map = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String value = String.valueOf(performances.get(i).getNumber());
                map.put(String.valueOf(performances.get(i).getStudentId()), value);
            }
            return map;
        } else {
            return null;
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            // Unlike hideDialog, which only dismisses the popup, this calls clearInstance on it.
            dialog.clearInstance();
        }
    }

}
