package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.StatisticsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactoryY implements Factory<StatisticsView> {
  private final ViewModuleY module;

  public ViewFactoryY(ViewModuleY module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public StatisticsView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticsView> create(ViewModuleY module) {  
    return new ViewFactoryY(module);
  }
}
