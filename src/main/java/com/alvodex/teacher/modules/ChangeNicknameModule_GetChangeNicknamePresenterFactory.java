/*
 * Creates a ChangeNicknamePresenter by fetching the view and PersonSettingInteractors from two
 * providers and passing them to ChangeNicknameModule.getChangeNicknamePresenter. The factory
 * stores no result, so every get() asks both providers again. Because the module builds a new
 * ChangeNicknamePresenterImp each time, every call returns a distinct presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IChangeNicknameView;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeNicknameModule_GetChangeNicknamePresenterFactory
    implements Factory<ChangeNicknamePresenter> {
  private final ChangeNicknameModule module;

  private final Provider<IChangeNicknameView> viewInterfaceProvider;

  private final Provider<PersonSettingInteractors> interactorsProvider;

  public ChangeNicknameModule_GetChangeNicknamePresenterFactory(
      ChangeNicknameModule module,
      Provider<IChangeNicknameView> viewInterfaceProvider,
      Provider<PersonSettingInteractors> interactorsProvider) {
    // Asserts only fire under JVM assertions; otherwise a null dependency is kept and surfaces as
    // a NullPointerException when get() dereferences it.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public ChangeNicknamePresenter get() {
    // The view provider is called before the interactors provider, following Java's left-to-right
    // argument order.
    return Preconditions.checkNotNull(
        module.getChangeNicknamePresenter(
            viewInterfaceProvider.get(), interactorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeNicknamePresenter> create(
      ChangeNicknameModule module,
      Provider<IChangeNicknameView> viewInterfaceProvider,
      Provider<PersonSettingInteractors> interactorsProvider) {
    return new ChangeNicknameModule_GetChangeNicknamePresenterFactory(
        module, viewInterfaceProvider, interactorsProvider);
  }
}
