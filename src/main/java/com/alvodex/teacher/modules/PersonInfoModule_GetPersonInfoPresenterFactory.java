/*
 * Supplies a PersonInfoPresenter by fetching an IPersonInfoView and a PersonSettingInteractors
 * from their providers and passing them to PersonInfoModule.getPersonInfoPresenter. The module and
 * both providers are set once in the constructor and never reassigned. Each get() queries both
 * providers again and builds a new presenter, because the module method constructs a new
 * PersonInfoPresenterImp every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IPersonInfoView;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonInfoModule_GetPersonInfoPresenterFactory implements Factory<PersonInfoPresenter> {
  private final PersonInfoModule module;
  private final Provider<IPersonInfoView> viewInterfaceProvider;
  private final Provider<PersonSettingInteractors> interactorsProvider;

  public PersonInfoModule_GetPersonInfoPresenterFactory(PersonInfoModule module, Provider<IPersonInfoView> viewInterfaceProvider, Provider<PersonSettingInteractors> interactorsProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public PersonInfoPresenter get() {  
    // The view provider is queried before the interactors provider, following Java's left-to-right
    // argument order.
    return Preconditions.checkNotNull(
        module.getPersonInfoPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonInfoPresenter> create(PersonInfoModule module, Provider<IPersonInfoView> viewInterfaceProvider, Provider<PersonSettingInteractors> interactorsProvider) {  
    return new PersonInfoModule_GetPersonInfoPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
