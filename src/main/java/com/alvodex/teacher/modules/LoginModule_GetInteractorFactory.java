/*
 * Turns LoginModule.getInteractor into a Factory of UserInteractor. getInteractor constructs a new
 * UserInteractor each time, so two get calls never return the same instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_GetInteractorFactory implements Factory<UserInteractor> {
  private final LoginModule module;

  public LoginModule_GetInteractorFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInteractor get() {  
    return Preconditions.checkNotNull(
        module.getInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(LoginModule module) {
    return new LoginModule_GetInteractorFactory(module);
  }
}
