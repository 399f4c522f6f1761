/*
 * Creates ChooseClassPresenter instances for the injector by calling
 * StudentSituationModule.getAddFriendPresenter with a view from viewInterfaceProvider and an
 * interactor from interactorsProvider. The module and both providers are captured once at
 * construction, and create only forwards to the constructor. As a result, each get call repeats
 * the same lookups and the module builds a new presenter each time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.StudentSituationInteractor;
import com.alvodex.teacher.ui.features.IStudentSituationView;
import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentSituationModule_GetAddFriendPresenterFactory
    implements Factory<ChooseClassPresenter> {
  private final StudentSituationModule module;

  private final Provider<IStudentSituationView> viewInterfaceProvider;

  private final Provider<StudentSituationInteractor> interactorsProvider;

  public StudentSituationModule_GetAddFriendPresenterFactory(
      StudentSituationModule module,
      Provider<IStudentSituationView> viewInterfaceProvider,
      Provider<StudentSituationInteractor> interactorsProvider) {
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public ChooseClassPresenter get() {
    // The view provider runs before the interactor provider because Java evaluates arguments left
    // to right. A null presenter throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getAddFriendPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseClassPresenter> create(
      StudentSituationModule module,
      Provider<IStudentSituationView> viewInterfaceProvider,
      Provider<StudentSituationInteractor> interactorsProvider) {
    return new StudentSituationModule_GetAddFriendPresenterFactory(
        module, viewInterfaceProvider, interactorsProvider);
  }
}
