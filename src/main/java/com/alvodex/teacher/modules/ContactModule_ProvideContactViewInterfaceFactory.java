/*
 * Lets Dagger obtain the IContactView held by a ContactModule. Each get call returns the module's
 * stored reference unchanged.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IContactView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactModule_ProvideContactViewInterfaceFactory implements Factory<IContactView> {
  private final ContactModule module;

  public ContactModule_ProvideContactViewInterfaceFactory(ContactModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IContactView get() {
    // If the module was constructed with a null view, this throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideContactViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContactView> create(ContactModule module) {
    return new ContactModule_ProvideContactViewInterfaceFactory(module);
  }
}
