/*
 * Sets the presenter field of a BChangeNickNameActivity to a ChangeNickNamePresenter taken from a
 * provider held since construction. create is a static shortcut for the constructor. injectMembers
 * only forwards to injectActivity, so both entry points behave the same.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNameActivityMembersInjector implements MembersInjector<BChangeNickNameActivity> {
  private final Provider<ChangeNickNamePresenter> provider;

  public ChangeNickNameActivityMembersInjector(Provider<ChangeNickNamePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BChangeNickNameActivity> create(Provider<ChangeNickNamePresenter> provider) {     
      return new ChangeNickNameActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BChangeNickNameActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BChangeNickNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether repeated calls share one presenter depends on how
    // the provider is bound.
    instance.presenter = provider.get();
  }
}
