package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.AnswerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryV implements Factory<AnswerView> {
  private final ViewModuleV module;

  public ViewFactoryV(ViewModuleV module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AnswerView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswerView> create(ViewModuleV module) {  
    return new ViewFactoryV(module);
  }
}
