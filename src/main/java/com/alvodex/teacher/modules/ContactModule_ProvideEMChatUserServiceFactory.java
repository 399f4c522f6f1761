/*
 * Supplies an EMChatUserService to Dagger through ContactModule.provideEMChatUserService. It can
 * reach that package-private method because both classes share the same package.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactModule_ProvideEMChatUserServiceFactory implements Factory<EMChatUserService> {
  private final ContactModule module;

  public ContactModule_ProvideEMChatUserServiceFactory(ContactModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EMChatUserService get() {
    // Called on every get. A null service fails here with NullPointerException.
    return Preconditions.checkNotNull(module.provideEMChatUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EMChatUserService> create(ContactModule module) {
    return new ContactModule_ProvideEMChatUserServiceFactory(module);
  }
}
