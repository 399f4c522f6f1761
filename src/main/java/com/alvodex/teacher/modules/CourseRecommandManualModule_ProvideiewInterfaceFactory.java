/*
 * Returns the ICourseRecommandManualView stored in CourseRecommandManualModule through the
 * module's provideiewInterface method.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseRecommandManualView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseRecommandManualModule_ProvideiewInterfaceFactory implements Factory<ICourseRecommandManualView> {
  private final CourseRecommandManualModule module;

  public CourseRecommandManualModule_ProvideiewInterfaceFactory(CourseRecommandManualModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ICourseRecommandManualView get() {  
    // This is where a null view passed to the module's constructor is caught: the check throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICourseRecommandManualView> create(CourseRecommandManualModule module) {  
    return new CourseRecommandManualModule_ProvideiewInterfaceFactory(module);
  }
}
