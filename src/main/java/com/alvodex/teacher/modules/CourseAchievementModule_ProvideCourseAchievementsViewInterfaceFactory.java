/*
 * Makes the ICourseAchievementsView stored in a CourseAchievementModule available to Dagger. get
 * returns the module's single stored reference each time, so all consumers see the same view.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseAchievementsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseAchievementModule_ProvideCourseAchievementsViewInterfaceFactory implements Factory<ICourseAchievementsView> {
  private final CourseAchievementModule module;

  public CourseAchievementModule_ProvideCourseAchievementsViewInterfaceFactory(CourseAchievementModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICourseAchievementsView get() {
    // A module built with a null view causes NullPointerException here.
    return Preconditions.checkNotNull(module.provideCourseAchievementsViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICourseAchievementsView> create(CourseAchievementModule module) {
    return new CourseAchievementModule_ProvideCourseAchievementsViewInterfaceFactory(module);
  }
}
