/*
 * Dagger factory that exposes ScheduleModule.getPresenter as a Factory. Its get method pulls the
 * view and the interactor from their providers and passes them to the module. Nothing is cached,
 * so each get builds a fresh presenter.
 */
package com.alvodex.teacher.model;

import com.alvodex.teacher.interactors.ScheduleInteractor;
import com.alvodex.teacher.ui.features.ISchedule;
import com.alvodex.teacher.ui.presenter.SchedulePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleModule_GetPresenterFactory implements Factory<SchedulePresenter> {
  private final ScheduleModule module;
  private final Provider<ISchedule> viewInterfaceProvider;
  private final Provider<ScheduleInteractor> scheduleInteractorProvider;

  public ScheduleModule_GetPresenterFactory(
      ScheduleModule module,
      Provider<ISchedule> viewInterfaceProvider,
      Provider<ScheduleInteractor> scheduleInteractorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in get.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert scheduleInteractorProvider != null;
    this.scheduleInteractorProvider = scheduleInteractorProvider;
  }

  @Override
  public SchedulePresenter get() {  
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // because the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), scheduleInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<SchedulePresenter> create(
      ScheduleModule module,
      Provider<ISchedule> viewInterfaceProvider,
      Provider<ScheduleInteractor> scheduleInteractorProvider) {  
    return new ScheduleModule_GetPresenterFactory(module, viewInterfaceProvider, scheduleInteractorProvider);
  }
}
