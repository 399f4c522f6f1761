package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.HomeworkSettingModule;
import com.alvodex.teacher.ui.activity.HomeworkSettingActivity;

import dagger.Component;

/**
 * Dagger builds this from HomeworkSettingModule; inject fills HomeworkSettingActivity's injected
 * fields.
 */
@Component(modules = HomeworkSettingModule.class)
public interface HomeworkSettingComponent {
    void inject(HomeworkSettingActivity teacherHomeworkSettingActivity);
}
