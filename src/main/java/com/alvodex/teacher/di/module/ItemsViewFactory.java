/*
 * Supplies the ItemsView held by a PresenterModule. get() reads provideView() on every call, so it
 * returns the view given at module construction and throws NullPointerException if that view is
 * null.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ItemsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemsViewFactory implements Factory<ItemsView> {
    private final PresenterModule module;

    public ItemsViewFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemsView get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ItemsView> create(PresenterModule module) {  
    return new ItemsViewFactory(module);
  }
}
