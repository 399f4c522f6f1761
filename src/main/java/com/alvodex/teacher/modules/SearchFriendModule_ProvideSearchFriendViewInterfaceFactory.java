/*
 * Exposes the search view stored in a SearchFriendModule. The get method returns the module's view
 * through provideSearchFriendViewInterface, the same instance on every call, and throws
 * NullPointerException with the given message when the module holds null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ISearchFriendView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFriendModule_ProvideSearchFriendViewInterfaceFactory
    implements Factory<ISearchFriendView> {
  private final SearchFriendModule module;

  public SearchFriendModule_ProvideSearchFriendViewInterfaceFactory(SearchFriendModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISearchFriendView get() {
    return Preconditions.checkNotNull(
        module.provideSearchFriendViewInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISearchFriendView> create(SearchFriendModule module) {
    return new SearchFriendModule_ProvideSearchFriendViewInterfaceFactory(module);
  }
}
