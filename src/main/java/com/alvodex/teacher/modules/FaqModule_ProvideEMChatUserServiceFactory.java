/*
 * Supplies EMChatUserService by calling FaqModule.provideEMChatUserService, which passes the
 * application to getInstance, on every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_ProvideEMChatUserServiceFactory implements Factory<EMChatUserService> {
  private final FaqModule module;

  public FaqModule_ProvideEMChatUserServiceFactory(FaqModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EMChatUserService get() {  
    // If getInstance returns null, this check throws NullPointerException with this message
    // instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.provideEMChatUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EMChatUserService> create(FaqModule module) {  
    return new FaqModule_ProvideEMChatUserServiceFactory(module);
  }
}
