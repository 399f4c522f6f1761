package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.model.HomeworkConfigs;

import java.util.List;

import rx.Observable;

/**
 * Homework preview and schedule loads, delete/confirm, the server's today. observeClasses returns
 * an RxJava Observable.
 */
public interface StudentView {
    void loadPreview(HomeworkConfigs homeworkConfigs, String homeworkScoreId, String isChekiaActivated);

    void loadSchedule(HomeworkConfigs homeworkConfigs, String homeworkScoreId, String isChekiaActivated);

    void deleteAll(HomeworkConfigs homeworkConfigs);

    void confirm(HomeworkConfigs homeworkConfigs);

    void loadToday();

    Observable<List<ClassItem>> observeClasses();
}
