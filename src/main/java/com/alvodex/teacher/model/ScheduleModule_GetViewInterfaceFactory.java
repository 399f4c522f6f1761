/*
 * Dagger factory that supplies the ISchedule view by calling ScheduleModule.getViewInterface on
 * each get.
 */
package com.alvodex.teacher.model;

import com.alvodex.teacher.ui.features.ISchedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleModule_GetViewInterfaceFactory implements Factory<ISchedule> {
  private final ScheduleModule module;

  public ScheduleModule_GetViewInterfaceFactory(ScheduleModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ISchedule get() {  
    // If the module was built with a null view, this throws a NullPointerException with the
    // message below instead of injecting null.
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISchedule> create(ScheduleModule module) {  
    return new ScheduleModule_GetViewInterfaceFactory(module);
  }
}
