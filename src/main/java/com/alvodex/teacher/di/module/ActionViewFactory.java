/*
 * Supplies the ActionView held by a LoadingModule. get() reads module.provideView() on every call,
 * so it returns the view the module was built with and throws NullPointerException if that view is
 * null.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ActionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionViewFactory implements Factory<ActionView> {
    private final LoadingModule module;

    public ActionViewFactory(LoadingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ActionView get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ActionView> create(LoadingModule module) {  
    return new ActionViewFactory(module);
  }
}
