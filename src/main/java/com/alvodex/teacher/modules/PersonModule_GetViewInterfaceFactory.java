/*
 * Supplies the IPerson stored in PersonModule by calling getViewInterface on each get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IPerson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonModule_GetViewInterfaceFactory implements Factory<IPerson> {
  private final PersonModule module;

  public PersonModule_GetViewInterfaceFactory(PersonModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IPerson get() {  
    // getViewInterface returns the constructor argument unchanged. A module created with a null
    // view therefore fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPerson> create(PersonModule module) {  
    return new PersonModule_GetViewInterfaceFactory(module);
  }
}
