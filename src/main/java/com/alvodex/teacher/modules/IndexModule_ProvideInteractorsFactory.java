/*
 * Adapts IndexModule.provideInteractors into a Dagger Factory. It calls that method on every get
 * and turns a null result into a NullPointerException.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.IndexInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModule_ProvideInteractorsFactory implements Factory<IndexInteractors> {
  private final IndexModule module;

  public IndexModule_ProvideInteractorsFactory(IndexModule module) {  
    // This is checked only with assertions enabled, so a build without them accepts a null module
    // and fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IndexInteractors get() {  
    return Preconditions.checkNotNull(
        module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexInteractors> create(IndexModule module) {
    return new IndexModule_ProvideInteractorsFactory(module);
  }
}
