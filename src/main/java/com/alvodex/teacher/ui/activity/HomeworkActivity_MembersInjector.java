/*
 * Dagger members injector: create wraps a provider, and each injectMembers call writes the
 * provider's current result into the activity's presenter field.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.StudentView;

import javax.inject.Provider;

/**
 * Fills HomeworkActivity.presenter, typed as StudentView, from the provider on each injectMembers
 * call.
 */
public final class HomeworkActivity_MembersInjector implements MembersInjector<HomeworkActivity> {
  private final Provider<StudentView> presenterProvider;

  public HomeworkActivity_MembersInjector(Provider<StudentView> presenterProvider) {
    // The check is an assert, which the JVM skips unless assertions are enabled; without them a
    // null provider surfaces only at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeworkActivity> create(Provider<StudentView> presenterProvider) {
      return new HomeworkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeworkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
