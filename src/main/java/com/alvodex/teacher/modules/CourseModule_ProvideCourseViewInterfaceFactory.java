/*
 * Dagger factory that returns the view stored in CourseModule each time get is called, rejecting
 * null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideCourseViewInterfaceFactory implements Factory<ICourseView> {
  private final CourseModule module;

  public CourseModule_ProvideCourseViewInterfaceFactory(CourseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ICourseView get() {  
    // A module built with a null view passes construction, since the assert may be off, and throws
    // NullPointerException here on first use.
    return Preconditions.checkNotNull(
        module.provideCourseViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICourseView> create(CourseModule module) {  
    return new CourseModule_ProvideCourseViewInterfaceFactory(module);
  }
}
