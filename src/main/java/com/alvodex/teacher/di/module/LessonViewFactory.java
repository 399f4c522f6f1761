/*
 * Returns the ExerciseView stored in LessonModule, the same instance for every get().
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ExerciseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonViewFactory implements Factory<ExerciseView> {
  private final LessonModule module;

  public LessonViewFactory(LessonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExerciseView get() {
    // A module constructed with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExerciseView> create(LessonModule module) {
    return new LessonViewFactory(module);
  }
}
