/*
 * Builds a CourseEvaluationPresenter for Dagger by taking a CourseEvaluationViewInterface and a
 * CourseEvaluationIteractors from their providers and passing them to
 * CourseEvaluationModule.getRegisterPresenter. The module and both providers are captured at
 * construction, directly or through create. Each get call repeats the lookup and construction with
 * no caching.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseEvaluationIteractors;
import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;
import com.alvodex.teacher.ui.presenter.CourseEvaluationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseEvaluationModule_GetRegisterPresenterFactory implements Factory<CourseEvaluationPresenter> {
  private final CourseEvaluationModule module;
  private final Provider<CourseEvaluationViewInterface> viewInterfaceProvider;
  private final Provider<CourseEvaluationIteractors> interactorsProvider;

  /**
   * The assert null checks run only when assertions are enabled. Otherwise nulls surface in get.
   */
  public CourseEvaluationModule_GetRegisterPresenterFactory(CourseEvaluationModule module, Provider<CourseEvaluationViewInterface> viewInterfaceProvider, Provider<CourseEvaluationIteractors> interactorsProvider) {
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public CourseEvaluationPresenter get() {
    // Fetches the view first, then the interactors. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseEvaluationPresenter> create(CourseEvaluationModule module, Provider<CourseEvaluationViewInterface> viewInterfaceProvider, Provider<CourseEvaluationIteractors> interactorsProvider) {
    return new CourseEvaluationModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
