/*
 * Wraps RegisterModule.getInteractor as a Factory<UserInteractor>. Because the module method
 * constructs a new object, each get call yields a distinct UserInteractor, which is checked for
 * null before it is returned.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_GetInteractorFactory implements Factory<UserInteractor> {
  private final RegisterModule module;

  public RegisterModule_GetInteractorFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInteractor get() {
    return Preconditions.checkNotNull(
        module.getInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(RegisterModule module) {
    return new RegisterModule_GetInteractorFactory(module);
  }
}
