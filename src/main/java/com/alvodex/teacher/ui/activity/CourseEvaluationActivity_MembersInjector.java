/*
 * Sets CourseEvaluationActivity.presenter to a ReportView taken from the provider stored by the
 * constructor; create returns the same injector through the MembersInjector interface.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.ReportView;

import javax.inject.Provider;

public final class CourseEvaluationActivity_MembersInjector implements MembersInjector<CourseEvaluationActivity> {
  private final Provider<ReportView> presenterProvider;

  public CourseEvaluationActivity_MembersInjector(Provider<ReportView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseEvaluationActivity> create(Provider<ReportView> presenterProvider) {
      return new CourseEvaluationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseEvaluationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection: injecting the same activity twice replaces the field with whatever
    // the provider returns the second time.
    instance.presenter = presenterProvider.get();
  }
}
