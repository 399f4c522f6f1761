/*
 * Gives a BGrabSingleOrderActivity its GrabOrderPresenter by reading from a provider captured when
 * the injector is built. The static create factory and the public constructor yield the same kind
 * of injector. injectMembers only forwards to injectActivity.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrabSingleOrderActivityMembersInjector implements MembersInjector<BGrabSingleOrderActivity> {
  /**
   * The field is final and set once, so one injector always draws from the same provider for every
   * activity it fills.
   */
  private final Provider<GrabOrderPresenter> provider;

  public GrabSingleOrderActivityMembersInjector(Provider<GrabOrderPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BGrabSingleOrderActivity> create(Provider<GrabOrderPresenter> provider) {     
      return new GrabSingleOrderActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BGrabSingleOrderActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BGrabSingleOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
