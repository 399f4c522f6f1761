/*
 * Injects OCRClassStudentActivity by reading one InputView from its provider and storing it in the
 * presenter field; the provider is fixed when the injector is constructed or created.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.InputView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRClassStudentActivity_MembersInjector implements MembersInjector<OCRClassStudentActivity> {
  private final Provider<InputView> presenterProvider;

  public OCRClassStudentActivity_MembersInjector(Provider<InputView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OCRClassStudentActivity> create(Provider<InputView> presenterProvider) {
      return new OCRClassStudentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OCRClassStudentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called per injection, so the field reflects the provider's value at the moment injectMembers
    // runs.
    instance.presenter = presenterProvider.get();
  }
}
