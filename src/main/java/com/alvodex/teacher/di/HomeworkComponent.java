package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.HomeworkModule;
import com.alvodex.teacher.ui.activity.HomeworkFragment;

import dagger.Component;

/**
 * Dagger builds this from HomeworkModule; inject fills HomeworkFragment's injected fields.
 */
@Component(modules = HomeworkModule.class)
public interface HomeworkComponent {
    void inject(HomeworkFragment teacherHomeworkFragment);
}
