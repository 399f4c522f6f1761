package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.HomeworkRequest;

import java.util.List;

import rx.Observable;

/**
 * observeCourses returns an RxJava Observable; callers subscribe to get the class list.
 */
public interface CourseListView {
    Observable<List<ClassItem>> observeCourses();

    void loadToday();

    void submitHomework(HomeworkRequest request);

    void loadDailyRate();
}
