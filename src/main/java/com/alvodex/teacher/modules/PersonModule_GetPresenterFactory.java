/*
 * Supplies a PersonPresenter by fetching an IPerson and a PersonInteractor from their providers
 * and passing both to PersonModule.getPresenter. All three collaborators are set once in the
 * constructor. Each get() queries both providers again and yields a new PersonPresenterImp, since
 * getPresenter constructs one per call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonInteractor;
import com.alvodex.teacher.ui.features.IPerson;
import com.alvodex.teacher.ui.presenter.PersonPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonModule_GetPresenterFactory implements Factory<PersonPresenter> {
  private final PersonModule module;
  private final Provider<IPerson> viewInterfaceProvider;
  private final Provider<PersonInteractor> personInteractorProvider;

  public PersonModule_GetPresenterFactory(PersonModule module, Provider<IPerson> viewInterfaceProvider, Provider<PersonInteractor> personInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert personInteractorProvider != null;
    this.personInteractorProvider = personInteractorProvider;
  }

  @Override
  public PersonPresenter get() {  
    // The IPerson is fetched first, then the interactor. A null presenter would raise a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), personInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonPresenter> create(PersonModule module, Provider<IPerson> viewInterfaceProvider, Provider<PersonInteractor> personInteractorProvider) {  
    return new PersonModule_GetPresenterFactory(module, viewInterfaceProvider, personInteractorProvider);
  }
}
