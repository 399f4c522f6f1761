/*
 * Supplies the IRecommandCourseView held by a RecommandCourseModule to the injector. The create
 * method wraps a module in this factory, and each get call asks the module's
 * provideLoginViewInterface again.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IRecommandCourseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommandCourseModule_ProvideLoginViewInterfaceFactory implements Factory<IRecommandCourseView> {
  private final RecommandCourseModule module;

  public RecommandCourseModule_ProvideLoginViewInterfaceFactory(RecommandCourseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecommandCourseView get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of letting null be injected.
    return Preconditions.checkNotNull(
        module.provideLoginViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecommandCourseView> create(RecommandCourseModule module) {
    return new RecommandCourseModule_ProvideLoginViewInterfaceFactory(module);
  }
}
