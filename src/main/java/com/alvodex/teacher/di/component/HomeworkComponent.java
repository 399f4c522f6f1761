/*
 * Declares the single injection entry point that DaggerHomeworkComponent implements once built
 * with a StudentModule.
 */
package com.alvodex.teacher.di.component;

import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.ui.activity.HomeworkActivity;

import dagger.Component;

/**
 * Dagger builds this from StudentModule; inject fills HomeworkActivity's injected fields.
 */
@Component(modules = StudentModule.class)
public interface HomeworkComponent {
    void inject(HomeworkActivity homeworkActivity);
}
