/*
 * Creates a LearningWordCoursePresenter by taking a view from viewInterfaceProvider and passing it
 * to LearningWordCourseModule.getPresenter. The constructor captures the module and the provider.
 * Each get queries the provider again and returns a new presenter, since getPresenter constructs
 * one per call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningWordCourseModule_GetPresenterFactory implements Factory<LearningWordCoursePresenter> {
  private final LearningWordCourseModule module;
  private final Provider<ILearningWordCourseView> viewInterfaceProvider;

  public LearningWordCourseModule_GetPresenterFactory(
      LearningWordCourseModule module,
      Provider<ILearningWordCourseView> viewInterfaceProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public LearningWordCoursePresenter get() {  
    // A null presenter becomes a NullPointerException here. A null view from the provider is not
    // checked at this point.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearningWordCoursePresenter> create(
      LearningWordCourseModule module,
      Provider<ILearningWordCourseView> viewInterfaceProvider) {
    return new LearningWordCourseModule_GetPresenterFactory(module, viewInterfaceProvider);
  }
}
