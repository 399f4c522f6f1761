/*
 * Delegates each get() to DomainModule.provideAnalyticsManager, so every call produces a separate
 * AnalyticsManager.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.domain.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final DomainModule module;

  public DomainModule_ProvideAnalyticsManagerFactory(DomainModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {  
    // The module uses new and so never returns null, but the result is still passed through the
    // same null check as every other binding.
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(DomainModule module) {  
    return new DomainModule_ProvideAnalyticsManagerFactory(module);
  }
}
