/*
 * Injects a HomeworkFragment's presenter from a Provider<StudentView>, which is kept for the
 * injector's lifetime and read once per injectMembers call.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.StudentView;

import javax.inject.Provider;

public final class HomeworkFragment_MembersInjector implements MembersInjector<HomeworkFragment> {
  private final Provider<StudentView> presenterProvider;

  public HomeworkFragment_MembersInjector(Provider<StudentView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeworkFragment> create(Provider<StudentView> presenterProvider) {
      return new HomeworkFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeworkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten unconditionally; any value the fragment held before injection is
    // replaced by the provider's result.
    instance.presenter = presenterProvider.get();
  }
}
