/*
 * Dagger factory that builds a new HomeworkService on every get() and passes it through the
 * members injector before returning it.
 */
package com.alvodex.teacher.homework;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeworkServiceFactory implements Factory<HomeworkService> {
  private final MembersInjector<HomeworkService> injector;

  public HomeworkServiceFactory(MembersInjector<HomeworkService> injector) {  
    // Checked only when Java assertions are enabled.
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public HomeworkService get() {  
    // No caching, so every get() creates a new service object.
    return MembersInjectors.injectMembers(injector, new HomeworkService());  
  }

  public static Factory<HomeworkService> create(
      MembersInjector<HomeworkService> injector) {    
    return new HomeworkServiceFactory(injector);
  }
}
