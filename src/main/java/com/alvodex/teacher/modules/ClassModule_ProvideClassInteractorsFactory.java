/*
 * Supplies ClassInteractors to Dagger by delegating each get call to
 * ClassModule.provideClassInteractors, so every request gets a newly constructed instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ClassInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassModule_ProvideClassInteractorsFactory implements Factory<ClassInteractors> {
  private final ClassModule module;

  public ClassModule_ProvideClassInteractorsFactory(ClassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClassInteractors get() {
    // The null check makes a null from the module fail here with NullPointerException, rather than
    // inside a presenter.
    return Preconditions.checkNotNull(module.provideClassInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassInteractors> create(ClassModule module) {
    return new ClassModule_ProvideClassInteractorsFactory(module);
  }
}
