package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ResultView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryU implements Factory<ResultView> {
  private final ViewModuleU module;

  public ViewFactoryU(ViewModuleU module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ResultView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResultView> create(ViewModuleU module) {  
    return new ViewFactoryU(module);
  }
}
