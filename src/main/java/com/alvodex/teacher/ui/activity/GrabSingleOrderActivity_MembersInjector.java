/*
 * Fills the activity's presenter field from a presenter provider. create and the constructor keep
 * the provider. injectMembers rejects a null activity with a NullPointerException before
 * assigning. The static injectPresenter makes the same assignment with a provider it is passed and
 * has no null check.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrabSingleOrderActivity_MembersInjector implements MembersInjector<GrabSingleOrderActivity> {
  private final Provider<GrabSingleOrderPresenter> presenterProvider;

  public GrabSingleOrderActivity_MembersInjector(Provider<GrabSingleOrderPresenter> presenterProvider) {  
	// The assert only checks when assertions are enabled.
	assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GrabSingleOrderActivity> create(Provider<GrabSingleOrderPresenter> presenterProvider) {
      return new GrabSingleOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GrabSingleOrderActivity instance) {  
	if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Calls get() on every injection; whether it hands back the same presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();  
  }

  public static void injectPresenter(GrabSingleOrderActivity instance, Provider<GrabSingleOrderPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
