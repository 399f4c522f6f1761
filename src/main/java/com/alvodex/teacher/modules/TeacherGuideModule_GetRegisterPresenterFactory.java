/*
 * Produces TeacherGuidePresenter instances. The get method fetches a view from
 * viewInterfaceProvider and an interactor from interactorProvider, hands both to
 * TeacherGuideModule.getRegisterPresenter and rejects a null result. The three references are
 * fixed by the constructor, and the static create method only forwards to it, so every call
 * repeats the same chain.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.TeacherGuideInteractor;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeacherGuideModule_GetRegisterPresenterFactory implements Factory<TeacherGuidePresenter> {
  private final TeacherGuideModule module;

  private final Provider<ITeacherGuideView> viewInterfaceProvider;

  private final Provider<TeacherGuideInteractor> interactorProvider;

  public TeacherGuideModule_GetRegisterPresenterFactory(
      TeacherGuideModule module,
      Provider<ITeacherGuideView> viewInterfaceProvider,
      Provider<TeacherGuideInteractor> interactorProvider) {
    // Null arguments are caught here only when assertions are enabled. Otherwise the factory is
    // built and the NullPointerException surfaces on the first get.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TeacherGuidePresenter get() {
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeacherGuidePresenter> create(
      TeacherGuideModule module,
      Provider<ITeacherGuideView> viewInterfaceProvider,
      Provider<TeacherGuideInteractor> interactorProvider) {
    return new TeacherGuideModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorProvider);
  }
}
