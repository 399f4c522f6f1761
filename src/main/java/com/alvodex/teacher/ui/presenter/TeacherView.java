package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSetting;

import java.util.List;

import rx.Observable;

/**
 * Date range, homework selection and the setting save. observeClasses returns an RxJava
 * Observable, as in CourseListView.
 */
public interface TeacherView {

    void loadDateRange();

    void selectHomework(HomeworkConfigs homeworkConfigs);

    void saveHomeworkSetting(HomeworkSetting setting);

    Observable<List<ClassItem>> observeClasses();
}
