/*
 * Dagger factory that returns ScheduleModule's StatisticsView, the same object each time; a null
 * view throws NullPointerException rather than being injected.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.StatisticsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleViewFactory implements Factory<StatisticsView> {
  private final ScheduleModule module;

  public ScheduleViewFactory(ScheduleModule module) {  
    // Active only when Java assertions are turned on.
    assert module != null;
    this.module = module;
  }

  @Override 
  public StatisticsView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticsView> create(ScheduleModule module) {  
    return new ScheduleViewFactory(module);
  }
}
