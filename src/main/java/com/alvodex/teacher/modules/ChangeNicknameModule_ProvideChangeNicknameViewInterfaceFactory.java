/*
 * Exposes the view stored in ChangeNicknameModule as a Factory so the presenter factory can
 * receive it through a Provider; each get() returns the same view object.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IChangeNicknameView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeNicknameModule_ProvideChangeNicknameViewInterfaceFactory
    implements Factory<IChangeNicknameView> {
  private final ChangeNicknameModule module;

  public ChangeNicknameModule_ProvideChangeNicknameViewInterfaceFactory(
      ChangeNicknameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IChangeNicknameView get() {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view.
    return Preconditions.checkNotNull(
        module.provideChangeNicknameViewInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IChangeNicknameView> create(ChangeNicknameModule module) {
    return new ChangeNicknameModule_ProvideChangeNicknameViewInterfaceFactory(module);
  }
}
