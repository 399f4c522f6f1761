/*
 * Serves the EMChatUserService binding of a SearchFriendModule. The get method calls
 * provideEMChatUserService, which fetches the service via EMChatUserService.getInstance with the
 * application object, and throws NullPointerException with the given message if that lookup
 * returns null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFriendModule_ProvideEMChatUserServiceFactory
    implements Factory<EMChatUserService> {
  private final SearchFriendModule module;

  public SearchFriendModule_ProvideEMChatUserServiceFactory(SearchFriendModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EMChatUserService get() {
    return Preconditions.checkNotNull(
        module.provideEMChatUserService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EMChatUserService> create(SearchFriendModule module) {
    return new SearchFriendModule_ProvideEMChatUserServiceFactory(module);
  }
}
