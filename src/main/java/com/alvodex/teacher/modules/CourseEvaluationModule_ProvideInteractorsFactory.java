/*
 * Gives Dagger a CourseEvaluationIteractors by delegating each get call to
 * CourseEvaluationModule.provideInteractors. That method constructs a new instance every time, so
 * nothing is shared between requests.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseEvaluationIteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseEvaluationModule_ProvideInteractorsFactory implements Factory<CourseEvaluationIteractors> {
  private final CourseEvaluationModule module;

  public CourseEvaluationModule_ProvideInteractorsFactory(CourseEvaluationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseEvaluationIteractors get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseEvaluationIteractors> create(CourseEvaluationModule module) {
    return new CourseEvaluationModule_ProvideInteractorsFactory(module);
  }
}
