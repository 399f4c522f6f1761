/*
 * Wraps LearningWordCourseModule.provideiewInterface as a Factory of ILearningWordCourseView.
 * Every get returns the view the module was constructed with.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordCourseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearningWordCourseModule_ProvideiewInterfaceFactory implements Factory<ILearningWordCourseView> {
  private final LearningWordCourseModule module;

  public LearningWordCourseModule_ProvideiewInterfaceFactory(LearningWordCourseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILearningWordCourseView get() {  
    // If the stored view is null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILearningWordCourseView> create(LearningWordCourseModule module) {
    return new LearningWordCourseModule_ProvideiewInterfaceFactory(module);
  }
}
