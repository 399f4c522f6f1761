/*
 * Supplies RecommandCourseInteractors by calling RecommandCourseModule.provideLoginInteractors on
 * the stored module every time get() runs, so each call yields a new interactor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.RecommandCourseInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommandCourseModule_ProvideLoginInteractorsFactory implements Factory<RecommandCourseInteractors> {
  private final RecommandCourseModule module;

  public RecommandCourseModule_ProvideLoginInteractorsFactory(RecommandCourseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RecommandCourseInteractors get() {  
    // A null from the module method would throw a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideLoginInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecommandCourseInteractors> create(RecommandCourseModule module) {  
    return new RecommandCourseModule_ProvideLoginInteractorsFactory(module);
  }
}
