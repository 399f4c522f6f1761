/*
 * Fills the OCR student report fragment's presenter field from a stored provider. create is a
 * static factory that does the same as the constructor, and injectMembers rejects a null fragment
 * with a NullPointerException before it reads the provider.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.ErrorRecordView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCRStudentReportFragment_MembersInjector
    implements MembersInjector<OCRStudentReportFragment> {
  private final Provider<ErrorRecordView> presenterProvider;

  public OCRStudentReportFragment_MembersInjector(Provider<ErrorRecordView> presenterProvider) {
    // The assert runs only when assertions are enabled; with them off, a null provider is accepted
    // here and fails later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OCRStudentReportFragment> create(
      Provider<ErrorRecordView> presenterProvider) {
    return new OCRStudentReportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OCRStudentReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs during initParams, before bindData calls presenter.handleResponse.
    instance.presenter = presenterProvider.get();
  }
}
