/*
 * Dagger module for the schedule screen: holds the StatisticsView given at construction and builds
 * a SchedulePresenter from that view and a ScheduleService the graph provides.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.presenter2.SchedulePresenter;
import com.alvodex.teacher.ui.view.StatisticsView;
import cn.alvodex.teacher.remote.ScheduleService;
import dagger.Module;
import dagger.Provides;

@Module
public class ScheduleModule {

    private StatisticsView view;

    public ScheduleModule(StatisticsView view) {
        this.view = view;
    }

    @Provides
    public StatisticsView getView() {
        return view;
    }

    /**
     * Unscoped, so every injection creates a new presenter.
     */
    @Provides
    public PreferenceView createPresenter(StatisticsView view, ScheduleService model) {
        return new SchedulePresenter(view, model);
    }
}
