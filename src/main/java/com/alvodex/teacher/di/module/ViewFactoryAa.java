package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.CatalogView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryAa implements Factory<CatalogView> {
  private final ViewModuleAa module;

  public ViewFactoryAa(ViewModuleAa module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public CatalogView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogView> create(ViewModuleAa module) {  
    return new ViewFactoryAa(module);
  }
}
