package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassItem;

import com.alvodex.teacher.model.HomeworkConfigs;

import java.util.List;

import rx.Observable;

/**
 * Words and text configs are updated through separate methods. getClasses returns an RxJava
 * Observable.
 */
public interface StudentView {
    void saveConfigs(HomeworkConfigs homeworkConfigs);

    void updateWordsConfigs(HomeworkConfigs homeworkConfigs, String wordsNum, String accuracy);

    void resetConfigs(HomeworkConfigs homeworkConfigs);

    void loadConfigs();

    Observable<List<ClassItem>> getClasses();

    void updateTextConfigs(HomeworkConfigs homeworkConfigs, String text, String letter);
}
