/*
 * Wraps TeacherGuideModule.provideLoginInteractors as a Factory<TeacherGuideInteractor>. Each get
 * call has the module construct a new interactor, checks it for null and returns it, so no two get
 * calls share an instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.TeacherGuideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherGuideModule_ProvideLoginInteractorsFactory implements Factory<TeacherGuideInteractor> {
  private final TeacherGuideModule module;

  public TeacherGuideModule_ProvideLoginInteractorsFactory(TeacherGuideModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TeacherGuideInteractor get() {
    return Preconditions.checkNotNull(
        module.provideLoginInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeacherGuideInteractor> create(TeacherGuideModule module) {
    return new TeacherGuideModule_ProvideLoginInteractorsFactory(module);
  }
}
