/*
 * Creates a CourseAchievementsPresenter for Dagger by reading an ICourseAchievementsView and a
 * CourseInteractors from their providers and passing them to CourseAchievementModule.getPresenter.
 * The module and providers are fixed when the constructor or create runs. Each get call builds a
 * new presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseInteractors;
import com.alvodex.teacher.ui.features.ICourseAchievementsView;
import com.alvodex.teacher.ui.presenter.CourseAchievementsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseAchievementModule_GetPresenterFactory implements Factory<CourseAchievementsPresenter> {
  private final CourseAchievementModule module;
  private final Provider<ICourseAchievementsView> viewInterfaceProvider;
  private final Provider<CourseInteractors> interactorsProvider;

  /**
   * The asserts reject null arguments only with assertions enabled. Otherwise a null shows up in
   * get.
   */
  public CourseAchievementModule_GetPresenterFactory(CourseAchievementModule module, Provider<ICourseAchievementsView> viewInterfaceProvider, Provider<CourseInteractors> interactorsProvider) {
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public CourseAchievementsPresenter get() {
    // The view is fetched before the interactors. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(module.getPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseAchievementsPresenter> create(CourseAchievementModule module, Provider<ICourseAchievementsView> viewInterfaceProvider, Provider<CourseInteractors> interactorsProvider) {
    return new CourseAchievementModule_GetPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
