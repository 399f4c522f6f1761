package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.RecordsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryZ implements Factory<RecordsView> {
  private final ViewModuleZ module;

  public ViewFactoryZ(ViewModuleZ module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public RecordsView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordsView> create(ViewModuleZ module) {  
    return new ViewFactoryZ(module);
  }
}
