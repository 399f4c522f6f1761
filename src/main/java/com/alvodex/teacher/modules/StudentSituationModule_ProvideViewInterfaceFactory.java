/*
 * Hands the injector the IStudentSituationView stored in a StudentSituationModule. The get method
 * returns the module's field unchanged, the same instance on every call, and throws
 * NullPointerException with the given message if the module was constructed with null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IStudentSituationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentSituationModule_ProvideViewInterfaceFactory
    implements Factory<IStudentSituationView> {
  private final StudentSituationModule module;

  public StudentSituationModule_ProvideViewInterfaceFactory(StudentSituationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStudentSituationView get() {
    return Preconditions.checkNotNull(
        module.provideViewInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStudentSituationView> create(StudentSituationModule module) {
    return new StudentSituationModule_ProvideViewInterfaceFactory(module);
  }
}
