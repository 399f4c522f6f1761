/*
 * Exposes the view stored in CourseTestModule as the ICourseTestView binding, calling the module
 * on each get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseTestView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseTestModule_ProvideCourseTestViewInterfaceFactory implements Factory<ICourseTestView> {
  private final CourseTestModule module;

  public CourseTestModule_ProvideCourseTestViewInterfaceFactory(CourseTestModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ICourseTestView get() {  
    // A null view given to CourseTestModule's constructor surfaces here as a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideCourseTestViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICourseTestView> create(CourseTestModule module) {  
    return new CourseTestModule_ProvideCourseTestViewInterfaceFactory(module);
  }
}
