/*
 * Supplies the IPersonInfoView held by the stored PersonInfoModule, calling
 * providePersonInfoViewInterface afresh on every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IPersonInfoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonInfoModule_ProvidePersonInfoViewInterfaceFactory implements Factory<IPersonInfoView> {
  private final PersonInfoModule module;

  public PersonInfoModule_ProvidePersonInfoViewInterfaceFactory(PersonInfoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IPersonInfoView get() {  
    // Returns the exact view the module was built with. If that view is null, the call throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePersonInfoViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPersonInfoView> create(PersonInfoModule module) {  
    return new PersonInfoModule_ProvidePersonInfoViewInterfaceFactory(module);
  }
}
