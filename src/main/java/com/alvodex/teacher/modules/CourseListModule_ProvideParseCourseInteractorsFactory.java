/*
 * Hands out ParseCourseInteractors by delegating each get() to
 * CourseListModule.provideParseCourseInteractors.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ParseCourseInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseListModule_ProvideParseCourseInteractorsFactory implements Factory<ParseCourseInteractors> {
  private final CourseListModule module;

  public CourseListModule_ProvideParseCourseInteractorsFactory(CourseListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ParseCourseInteractors get() {  
    // Each call goes back to the module, so whether callers share one instance depends only on
    // what provideParseCourseInteractors returns.
    return Preconditions.checkNotNull(
        module.provideParseCourseInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParseCourseInteractors> create(CourseListModule module) {  
    return new CourseListModule_ProvideParseCourseInteractorsFactory(module);
  }
}
