/*
 * Dagger factory that returns the DoneView kept by PersonModule, the same instance on every call;
 * a null view throws NullPointerException at get().
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.DoneView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonViewFactory implements Factory<DoneView> {
  private final PersonModule module;

  public PersonViewFactory(PersonModule module) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override 
  public DoneView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoneView> create(PersonModule module) {  
    return new PersonViewFactory(module);
  }
}
