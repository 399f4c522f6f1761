/*
 * Supplies HomeworkRequest objects from a PresenterModule. provideUnitModel calls new
 * HomeworkRequest() each time, so no two get() calls share a request, and a null result would
 * throw NullPointerException.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.HomeworkRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkRequestFactory implements Factory<HomeworkRequest> {
    private final PresenterModule module;

    public HomeworkRequestFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeworkRequest get() {
    return Preconditions.checkNotNull(
        module.provideUnitModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkRequest> create(PresenterModule module) {
    return new HomeworkRequestFactory(module);
  }
}
