/*
 * Fills the person fragment's presenter field from a provider kept since construction;
 * injectMembers throws on a null fragment and otherwise assigns one provider value per call.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.ShowView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonFragment_MembersInjector implements MembersInjector<PersonFragment> {
  private final Provider<ShowView> presenterProvider;

  public PersonFragment_MembersInjector(Provider<ShowView> presenterProvider) {
    // With assertions disabled, a null provider passes this check and fails only when
    // injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonFragment> create(Provider<ShowView> presenterProvider) {
    return new PersonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
