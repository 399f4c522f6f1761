/*
 * Delegates each get() to CourseRecommandManualModule.provideInteractors, which builds a new
 * CourseRecommandManualInteractors every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseRecommandManualModule_ProvideInteractorsFactory implements Factory<CourseRecommandManualInteractors> {
  private final CourseRecommandManualModule module;

  public CourseRecommandManualModule_ProvideInteractorsFactory(CourseRecommandManualModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseRecommandManualInteractors get() {  
    // provideInteractors uses new and so cannot return null, but the result is still checked,
    // which makes this factory fail with a message if that method ever changes.
    return Preconditions.checkNotNull(
        module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseRecommandManualInteractors> create(CourseRecommandManualModule module) {  
    return new CourseRecommandManualModule_ProvideInteractorsFactory(module);
  }
}
