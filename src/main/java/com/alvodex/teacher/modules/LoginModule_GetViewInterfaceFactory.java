/*
 * Wraps LoginModule.getViewInterface as a Factory of ILoginView. Each get hands back the view the
 * module was constructed with.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_GetViewInterfaceFactory implements Factory<ILoginView> {
  private final LoginModule module;

  public LoginModule_GetViewInterfaceFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginView get() {  
    // A module built with a null view makes this throw a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginView> create(LoginModule module) {
    return new LoginModule_GetViewInterfaceFactory(module);
  }
}
