package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.TagView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryR implements Factory<TagView> {
  private final ViewModuleR module;

  public ViewFactoryR(ViewModuleR module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public TagView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagView> create(ViewModuleR module) {  
    return new ViewFactoryR(module);
  }
}
