/*
 * Dagger factory whose get() returns the view stored in the module, or throws a
 * NullPointerException if that stored view is null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ITeachingCourse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeachingCourseModule_GetViewInterfaceFactory implements Factory<ITeachingCourse> {
  private final TeachingCourseModule module;

  public TeachingCourseModule_GetViewInterfaceFactory(TeachingCourseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ITeachingCourse get() {  
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ITeachingCourse> create(TeachingCourseModule module) {  
    return new TeachingCourseModule_GetViewInterfaceFactory(module);
  }
}
