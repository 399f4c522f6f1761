/*
 * Supplies CourseInteractors to Dagger by calling CourseAchievementModule.provideInteractors on
 * every get, which returns a newly constructed instance each time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseAchievementModule_ProvideInteractorsFactory implements Factory<CourseInteractors> {
  private final CourseAchievementModule module;

  public CourseAchievementModule_ProvideInteractorsFactory(CourseAchievementModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseInteractors get() {
    // Null results are rejected with NullPointerException before they reach any consumer.
    return Preconditions.checkNotNull(module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseInteractors> create(CourseAchievementModule module) {
    return new CourseAchievementModule_ProvideInteractorsFactory(module);
  }
}
