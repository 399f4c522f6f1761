/*
 * Exposes the view object kept by CourseListModule as the ICourseCheckView binding, asking the
 * module again on every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseCheckView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseListModule_ProvideCourseListViewInterfaceFactory implements Factory<ICourseCheckView> {
  private final CourseListModule module;

  public CourseListModule_ProvideCourseListViewInterfaceFactory(CourseListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ICourseCheckView get() {  
    // A null from provideCourseListViewInterface is turned into a NullPointerException carrying
    // this message, rather than being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideCourseListViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICourseCheckView> create(CourseListModule module) {  
    return new CourseListModule_ProvideCourseListViewInterfaceFactory(module);
  }
}
