/*
 * Hands HomeworkEvaluationApi objects to the injector. Each get() builds a new instance with the
 * no-argument constructor and then runs the stored members injector on it, so instances are never
 * shared between get() calls.
 */
package com.alvodex.teacher.api.homework;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeworkEvaluationApiFactory implements Factory<HomeworkEvaluationApi> {
  private final MembersInjector<HomeworkEvaluationApi> membersInjector;

  public HomeworkEvaluationApiFactory(MembersInjector<HomeworkEvaluationApi> membersInjector) {  
    // The assert runs only when assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeworkEvaluationApi get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new HomeworkEvaluationApi());  
  }

  public static Factory<HomeworkEvaluationApi> create(MembersInjector<HomeworkEvaluationApi> membersInjector) {  
    return new HomeworkEvaluationApiFactory(membersInjector);
  }
}
