/*
 * Supplies a BChangeServerActivity with its presenter by pulling a ChangeServerPresenter from a
 * provider stored once in a final field. Callers get the injector from create or the constructor,
 * then call injectMembers, which routes to injectActivity.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeServerActivityMembersInjector implements MembersInjector<BChangeServerActivity> {
  private final Provider<ChangeServerPresenter> provider;

  public ChangeServerActivityMembersInjector(Provider<ChangeServerPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BChangeServerActivity> create(Provider<ChangeServerPresenter> provider) {     
      return new ChangeServerActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BChangeServerActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BChangeServerActivity instance) {
    // Rejecting null here gives a clear message instead of a bare failure on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
