/*
 * Dagger factory for the schedule presenter: get() fetches a StatisticsView and a ScheduleService
 * from their providers and passes both to ScheduleModule.createPresenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.view.StatisticsView;
import cn.alvodex.teacher.remote.ScheduleService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SchedulePresenterFactory implements Factory<PreferenceView> {
  private final ScheduleModule module;
  private final Provider<StatisticsView> viewProvider;
  private final Provider<ScheduleService> modelProvider;

  public SchedulePresenterFactory(ScheduleModule module, Provider<StatisticsView> viewProvider, Provider<ScheduleService> modelProvider) {  
    // These asserts act only with assertions enabled; otherwise a null argument is kept and the
    // first get() throws.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public PreferenceView get() {  
    // Both providers are consulted on each call, view before service, and a null presenter becomes
    // a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceView> create(ScheduleModule module, Provider<StatisticsView> viewProvider, Provider<ScheduleService> modelProvider) {  
    return new SchedulePresenterFactory(module, viewProvider, modelProvider);
  }
}
