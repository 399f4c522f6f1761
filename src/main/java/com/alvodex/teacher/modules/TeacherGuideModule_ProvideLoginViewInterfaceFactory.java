/*
 * Supplies the ITeacherGuideView held by a TeacherGuideModule. The get method returns the view
 * stored when the module was constructed, the same object each time, and throws
 * NullPointerException with the given message if that view is null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ITeacherGuideView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherGuideModule_ProvideLoginViewInterfaceFactory implements Factory<ITeacherGuideView> {
  private final TeacherGuideModule module;

  public TeacherGuideModule_ProvideLoginViewInterfaceFactory(TeacherGuideModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITeacherGuideView get() {
    return Preconditions.checkNotNull(
        module.provideLoginViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITeacherGuideView> create(TeacherGuideModule module) {
    return new TeacherGuideModule_ProvideLoginViewInterfaceFactory(module);
  }
}
