/*
 * Sets PersonInfoActivity's presenter field from a Provider: create wraps the provider, and each
 * injectMembers call stores a fresh provider.get() result in the given activity.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoActivity_MembersInjector implements MembersInjector<PersonInfoActivity> {
  private final Provider<PersonInfoPresenter> personInfoPresenterProvider;

  public PersonInfoActivity_MembersInjector(Provider<PersonInfoPresenter> personInfoPresenterProvider) {  
    assert personInfoPresenterProvider != null;
    this.personInfoPresenterProvider = personInfoPresenterProvider;
  }

  public static MembersInjector<PersonInfoActivity> create(Provider<PersonInfoPresenter> personInfoPresenterProvider) {  
      return new PersonInfoActivity_MembersInjector(personInfoPresenterProvider);
  }

  @Override
  public void injectMembers(PersonInfoActivity instance) {  
    // A null activity fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.personInfoPresenter = personInfoPresenterProvider.get();
  }
  
  /**
   * Same assignment for a single instance and provider, without the null check.
   */
  public static void injectPersonInfoPresenter(PersonInfoActivity instance, Provider<PersonInfoPresenter> personInfoPresenterProvider) {
    instance.personInfoPresenter = personInfoPresenterProvider.get();
  }
}
