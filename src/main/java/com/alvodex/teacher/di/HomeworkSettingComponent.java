package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.TeacherModule;
import com.alvodex.teacher.ui.activity.HomeworkSettingActivity;

import dagger.Component;

/**
 * Dagger builds this from TeacherModule; inject fills HomeworkSettingActivity's injected
 * fields.
 */
@Component(modules = TeacherModule.class)
public interface HomeworkSettingComponent {
    void inject(HomeworkSettingActivity teacherHomeworkSettingActivity);
}
