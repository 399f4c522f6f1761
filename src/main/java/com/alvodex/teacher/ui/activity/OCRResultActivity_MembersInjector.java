/*
 * Sets OCRResultActivity.presenter from a Provider<DialogView> captured at construction; create is
 * a static factory returning the same kind of injector.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.DialogView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRResultActivity_MembersInjector implements MembersInjector<OCRResultActivity> {
  private final Provider<DialogView> presenterProvider;

  public OCRResultActivity_MembersInjector(Provider<DialogView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OCRResultActivity> create(Provider<DialogView> presenterProvider) {
      return new OCRResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OCRResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again and overwrites the field, so repeated injection reassigns
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
