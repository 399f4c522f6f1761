package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSetting;

import java.util.List;

import rx.Observable;

/**
 * Setting and configs are saved separately. getClasses returns an RxJava Observable, as in
 * CourseListView.
 */
public interface TeacherView {

    void loadSetting();

    void saveSetting(HomeworkSetting homeworkSetting);

    void saveConfigs(HomeworkConfigs homeworkConfigs);

    Observable<List<ClassItem>> getClasses();
}
