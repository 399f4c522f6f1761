/*
 * Supplies CourseRecommandManualActivity with its presenter, a GroupView read from the provider
 * captured at construction, each time injectMembers runs on an existing activity.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.GroupView;

import javax.inject.Provider;

public final class CourseRecommandManualActivity_MembersInjector implements MembersInjector<CourseRecommandManualActivity> {
  private final Provider<GroupView> presenterProvider;

  /**
   * The provider must be non-null; the assert enforces that only when assertions are enabled,
   * otherwise a null surfaces as a NullPointerException inside injectMembers.
   */
  public CourseRecommandManualActivity_MembersInjector(Provider<GroupView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseRecommandManualActivity> create(Provider<GroupView> presenterProvider) {
      return new CourseRecommandManualActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseRecommandManualActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
