package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.ui.activity.HomeworkFragment;

import dagger.Component;

/**
 * Dagger builds this from StudentModule; inject fills HomeworkFragment's injected fields.
 */
@Component(modules = StudentModule.class)
public interface HomeworkComponent {
    void inject(HomeworkFragment teacherHomeworkFragment);
}
