package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleY;
import com.alvodex.teacher.ui.activity.ScheduleActivity;

import dagger.Component;

/**
 * Implemented by ScheduleComponentImpl, which requires a ViewModuleY before build().
 */
@Component(modules = ViewModuleY.class)
public interface ScheduleComponent {
    void inject(ScheduleActivity scheduleActivity);
}
