/*
 * Dagger component for ScheduleActivity that takes its module from the model package rather than
 * the modules package, alongside an AppComponent dependency, and exposes the view, interactor and
 * presenter bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.ScheduleInteractor;
import com.alvodex.teacher.model.ScheduleModule;
import com.alvodex.teacher.ui.activity.ScheduleActivity;
import com.alvodex.teacher.ui.features.ISchedule;
import com.alvodex.teacher.ui.presenter.SchedulePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = ScheduleModule.class)
public interface ScheduleComponent {
    ISchedule getViewInterface();
    ScheduleInteractor getScheduleInteractor();
    void inject(ScheduleActivity scheduleActivity);

    SchedulePresenter getPresenter();
}
