/*
 * Dagger module for the schedule screen: it hands out the view it was built with and builds a
 * SchedulePresenterImp from that view and an injected ScheduleInteractor.
 */
package com.alvodex.teacher.model;

import com.alvodex.teacher.interactors.ScheduleInteractor;
import com.alvodex.teacher.ui.features.ISchedule;
import com.alvodex.teacher.ui.presenter.SchedulePresenter;
import com.alvodex.teacher.ui.presenterimp.SchedulePresenterImp;

import dagger.Provides;

@dagger.Module
public class ScheduleModule {
    /**
     * Supplied by the caller at construction; the module returns this same object for every
     * injection.
     */
    private ISchedule viewInterface;

    public ScheduleModule(ISchedule viewInterface) {
        this.viewInterface = viewInterface;
    }
    @Provides
    public ISchedule getViewInterface(){
        return viewInterface;
    }

    /**
     * Creates a new presenter on each call; Dagger fills viewInterface from getViewInterface
     * above.
     */
    @Provides
    public SchedulePresenter getPresenter(ISchedule viewInterface, ScheduleInteractor scheduleInteractor){
        return new SchedulePresenterImp(viewInterface,scheduleInteractor);
    }
}
