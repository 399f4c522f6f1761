/*
 * Hands Dagger an IndexInteractors by calling ClassModule.getIndexInteractors on each get. That
 * module method constructs a new object every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.IndexInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassModule_GetIndexInteractorsFactory implements Factory<IndexInteractors> {
  private final ClassModule module;

  public ClassModule_GetIndexInteractorsFactory(ClassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IndexInteractors get() {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.getIndexInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexInteractors> create(ClassModule module) {
    return new ClassModule_GetIndexInteractorsFactory(module);
  }
}
