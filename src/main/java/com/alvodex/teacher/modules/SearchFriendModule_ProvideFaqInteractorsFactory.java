/*
 * Turns SearchFriendModule.provideFaqInteractors into a Factory. Every get call makes the module
 * construct a new FaqInteractors, which is checked for null and returned, so two get calls never
 * return the same instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFriendModule_ProvideFaqInteractorsFactory
    implements Factory<FaqInteractors> {
  private final SearchFriendModule module;

  public SearchFriendModule_ProvideFaqInteractorsFactory(SearchFriendModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FaqInteractors get() {
    return Preconditions.checkNotNull(
        module.provideFaqInteractors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaqInteractors> create(SearchFriendModule module) {
    return new SearchFriendModule_ProvideFaqInteractorsFactory(module);
  }
}
