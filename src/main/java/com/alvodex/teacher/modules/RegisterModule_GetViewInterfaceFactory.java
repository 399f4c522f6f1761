/*
 * Hands out the registration view kept by a RegisterModule. The get method returns the module's
 * stored view unchanged on every call and throws NullPointerException with the given message if
 * that view is null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IRegistView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_GetViewInterfaceFactory implements Factory<IRegistView> {
  private final RegisterModule module;

  public RegisterModule_GetViewInterfaceFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRegistView get() {
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegistView> create(RegisterModule module) {
    return new RegisterModule_GetViewInterfaceFactory(module);
  }
}
