package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.PlanView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryS implements Factory<PlanView> {
  private final ViewModuleS module;

  public ViewFactoryS(ViewModuleS module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public PlanView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanView> create(ViewModuleS module) {  
    return new ViewFactoryS(module);
  }
}
