/*
 * Gives an OCRHistoryActivity its presenter, an ErrorView read from the stored provider whenever
 * injectMembers runs on an existing activity.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ErrorView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRHistoryActivity_MembersInjector implements MembersInjector<OCRHistoryActivity> {
  private final Provider<ErrorView> presenterProvider;

  public OCRHistoryActivity_MembersInjector(Provider<ErrorView> presenterProvider) {
    // The assert rejects a null provider only when assertions are enabled; otherwise the null is
    // kept and fails at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OCRHistoryActivity> create(Provider<ErrorView> presenterProvider) {
      return new OCRHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OCRHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
