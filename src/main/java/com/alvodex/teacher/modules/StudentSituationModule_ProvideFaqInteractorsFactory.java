/*
 * Serves the StudentSituationInteractor binding. The get method calls the module's
 * provideFaqInteractors, which constructs a new StudentSituationInteractor each time, and throws
 * NullPointerException with the given message if the result is null. Separate get calls therefore
 * yield separate interactors.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.StudentSituationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentSituationModule_ProvideFaqInteractorsFactory
    implements Factory<StudentSituationInteractor> {
  private final StudentSituationModule module;

  public StudentSituationModule_ProvideFaqInteractorsFactory(StudentSituationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StudentSituationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideFaqInteractors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudentSituationInteractor> create(StudentSituationModule module) {
    return new StudentSituationModule_ProvideFaqInteractorsFactory(module);
  }
}
