/*
 * Exposes the CourseEvaluationViewInterface stored in a CourseEvaluationModule to Dagger through
 * the module's provideiewInterface method. Every get returns that same stored reference.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseEvaluationModule_ProvideiewInterfaceFactory implements Factory<CourseEvaluationViewInterface> {
  private final CourseEvaluationModule module;

  public CourseEvaluationModule_ProvideiewInterfaceFactory(CourseEvaluationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseEvaluationViewInterface get() {
    // Throws NullPointerException when the module was constructed with a null view, instead of
    // passing null on.
    return Preconditions.checkNotNull(module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseEvaluationViewInterface> create(CourseEvaluationModule module) {
    return new CourseEvaluationModule_ProvideiewInterfaceFactory(module);
  }
}
