package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.BookPageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryX implements Factory<BookPageView> {
  private final ViewModuleX module;

  public ViewFactoryX(ViewModuleX module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public BookPageView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookPageView> create(ViewModuleX module) {  
    return new ViewFactoryX(module);
  }
}
