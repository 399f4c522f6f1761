/*
 * Assigns BindPhoneActivity.presenter from a Provider<MessageDialogView>; the provider is captured
 * once in the constructor and asked again on every injectMembers call, so repeated injection
 * reassigns the field.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.MessageDialogView;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<MessageDialogView> presenterProvider;

  public BindPhoneActivity_MembersInjector(Provider<MessageDialogView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(Provider<MessageDialogView> presenterProvider) {
      return new BindPhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched, so
    // get() is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
