/*
 * Fills ChooseClassFragment's chooseClassPresenter field under Dagger's MembersInjector contract.
 * The provider is kept from construction, and every injection writes the result of a fresh get
 * call into the package-visible field. Whether that returns a shared or a new presenter is decided
 * by the provider.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseClassFragment_MembersInjector
    implements MembersInjector<ChooseClassFragment> {
  private final Provider<ChooseClassPresenter> chooseClassPresenterProvider;

  public ChooseClassFragment_MembersInjector(
      Provider<ChooseClassPresenter> chooseClassPresenterProvider) {
    // The check runs only with assertions enabled; without them a null provider fails at the first
    // injection instead.
    assert chooseClassPresenterProvider != null;
    this.chooseClassPresenterProvider = chooseClassPresenterProvider;
  }

  public static MembersInjector<ChooseClassFragment> create(
      Provider<ChooseClassPresenter> chooseClassPresenterProvider) {
    return new ChooseClassFragment_MembersInjector(chooseClassPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseClassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chooseClassPresenter = chooseClassPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers but with no null guard on the instance.
   */
  public static void injectChooseClassPresenter(
      ChooseClassFragment instance, Provider<ChooseClassPresenter> chooseClassPresenterProvider) {
    instance.chooseClassPresenter = chooseClassPresenterProvider.get();
  }
}
