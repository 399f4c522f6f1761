/*
 * Fills the changeNicknamePresenter field of a ChangeNicknameActivity from a Provider. create
 * wraps one provider, and each injectMembers call sets that activity's field to a value fetched
 * from it.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNicknameActivity_MembersInjector implements MembersInjector<ChangeNicknameActivity> {
  private final Provider<ChangeNicknamePresenter> changeNicknamePresenterProvider;

  public ChangeNicknameActivity_MembersInjector(Provider<ChangeNicknamePresenter> changeNicknamePresenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails with
    // a NullPointerException when injection first calls get.
    assert changeNicknamePresenterProvider != null;
    this.changeNicknamePresenterProvider = changeNicknamePresenterProvider;
  }

  public static MembersInjector<ChangeNicknameActivity> create(Provider<ChangeNicknamePresenter> changeNicknamePresenterProvider) {
    return new ChangeNicknameActivity_MembersInjector(changeNicknamePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNicknameActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.changeNicknamePresenter = changeNicknamePresenterProvider.get();
  }

  /**
   * Receives the provider on each call and does no null check on instance, so a null instance
   * fails when its field is assigned.
   */
  public static void injectChangeNicknamePresenter(ChangeNicknameActivity instance, Provider<ChangeNicknamePresenter> changeNicknamePresenterProvider) {
    instance.changeNicknamePresenter = changeNicknamePresenterProvider.get();
  }
}
