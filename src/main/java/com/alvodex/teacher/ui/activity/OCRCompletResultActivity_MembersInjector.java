/*
 * Populates OCRCompletResultActivity.presenter with a ValidationView from the provider passed to
 * the constructor or to create; no other field of the activity is touched.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ValidationView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRCompletResultActivity_MembersInjector implements MembersInjector<OCRCompletResultActivity> {
  private final Provider<ValidationView> presenterProvider;

  public OCRCompletResultActivity_MembersInjector(Provider<ValidationView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OCRCompletResultActivity> create(Provider<ValidationView> presenterProvider) {
      return new OCRCompletResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OCRCompletResultActivity instance) {
    // A null target is refused with NullPointerException before anything is read from the
    // provider, leaving it unqueried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
