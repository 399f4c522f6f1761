/*
 * Declares the Dagger component that injects ScheduleActivity with bindings from ScheduleModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ScheduleModule;
import com.alvodex.teacher.ui.activity.ScheduleActivity;

import dagger.Component;

@Component(modules = ScheduleModule.class)
public interface ScheduleComponent {
    void inject(ScheduleActivity scheduleActivity);
}
