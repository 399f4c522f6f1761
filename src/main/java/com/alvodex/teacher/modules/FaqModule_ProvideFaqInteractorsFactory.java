/*
 * Hands out FaqInteractors by delegating each get() to FaqModule.provideFaqInteractors.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_ProvideFaqInteractorsFactory implements Factory<FaqInteractors> {
  private final FaqModule module;

  public FaqModule_ProvideFaqInteractorsFactory(FaqModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FaqInteractors get() {  
    // The module uses new, so every get() yields a new FaqInteractors and the null check never
    // trips as written.
    return Preconditions.checkNotNull(
        module.provideFaqInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaqInteractors> create(FaqModule module) {  
    return new FaqModule_ProvideFaqInteractorsFactory(module);
  }
}
