/*
 * Injects TextBookHomeWorkActivity by reading an ExtendedRecordView from the stored provider into
 * its presenter field; create and the constructor build the same injector.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ExtendedRecordView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextBookHomeWorkActivity_MembersInjector implements MembersInjector<TextBookHomeWorkActivity> {
  private final Provider<ExtendedRecordView> presenterProvider;

  public TextBookHomeWorkActivity_MembersInjector(Provider<ExtendedRecordView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TextBookHomeWorkActivity> create(Provider<ExtendedRecordView> presenterProvider) {
      return new TextBookHomeWorkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TextBookHomeWorkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any earlier presenter value is overwritten; the provider is consulted afresh on every
    // injectMembers call.
    instance.presenter = presenterProvider.get();
  }
}
