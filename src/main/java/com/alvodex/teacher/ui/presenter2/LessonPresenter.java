/*
 * Presenter for the exercise screen: it loads one student's oral achievement data for a chosen
 * class item and hands it to the exercise view. It also turns class items into Grade objects.
 * reload defers to the roster-loading logic inherited from StudentRosterLoader. submitRecord
 * drives the dialog lifecycle: it shows a loading message before the request and dismisses it in
 * both callback branches.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.StudentOralAchievementRequest;
import com.alvodex.teacher.model.StudentsAllOralInfo;
import com.alvodex.teacher.ui.presenter.ConvertibleView;
import com.alvodex.teacher.ui.view.ExerciseView;

import java.util.ArrayList;
import java.util.List;

public class LessonPresenter extends StudentRosterLoader implements ConvertibleView {
    /**
     * The same view is also handed to the superclass, so both layers drive one screen.
     */
    ExerciseView view;
    StudentOralAchievementRequest repository;

    public LessonPresenter(ExerciseView view, StudentOralAchievementRequest repository) {
        super(view);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void reload() {
        checkAndLoad();
    }

    @Override
    public void submitRecord(ClassItem classItem, String openId) {
        // Without a network the method returns silently: no message is shown and no request is
        // sent.
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        //正在加载
        view.showMessage(getStringRes(R.string.loading));

        int subjectID = classItem.getId();
        // The first argument is passed as null. The class item's numeric id is sent as the subject
        // id alongside the student's openId.
        repository.getStudentOralAchievement(null, openId, subjectID, new GsonCallback() {
            @Override
            public void success(Object data) {
                // The cast runs before the try below, so a payload of another type is not caught
                // by it. Only failures inside showExercise reach ErrorLogger.
                handleRecordResult((StudentsAllOralInfo) data);
            }

            public void handleRecordResult(final StudentsAllOralInfo studentsAllOralInfo) {
                // The dialog is dismissed before rendering, so it closes even if showExercise
                // throws.
                view.dismissDialog();
                try {
                    view.showExercise(studentsAllOralInfo);
                } catch (Exception e) {
                    ErrorLogger.reportError(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
                // On failure the exercise area is hidden after the error is shown, so no stale
                // result stays visible.
                view.hideExercise();
            }
        });
    }

    @Override
    public List<Grade> convertToGrades(List<ClassItem> subjectList) {
        // Null or empty input yields null rather than an empty list, so callers must null-check.
        if (ListU.isEmpty(subjectList)) {
            return null;
        }
        List<Grade> grades = new ArrayList<>();
        for (ClassItem item : subjectList) {
            Grade grade = new Grade();
            // The numeric id is stored as text: item id 7 becomes Grade id "7". Output order
            // follows input order.
            grade.setId(String.valueOf(item.getId()));
            grade.setName(item.getName());
            grades.add(grade);
        }
        return grades;
    }
}
