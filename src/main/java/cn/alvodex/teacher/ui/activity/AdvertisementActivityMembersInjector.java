/*
 * Fills the presenter field of a BAdvertisementActivity from a MarkerView provider, following
 * Dagger's MembersInjector contract. The provider is fixed at construction, through the
 * constructor or create. Each injectMembers call delegates to injectActivity, which pulls a value
 * from the provider at that moment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.MarkerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementActivityMembersInjector implements MembersInjector<BAdvertisementActivity> {
  private final Provider<MarkerView> provider;

  public AdvertisementActivityMembersInjector(Provider<MarkerView> provider) {
    // This check runs only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BAdvertisementActivity> create(Provider<MarkerView> provider) {     
      return new AdvertisementActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BAdvertisementActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BAdvertisementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
