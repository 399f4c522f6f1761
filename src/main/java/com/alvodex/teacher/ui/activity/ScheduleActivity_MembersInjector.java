/*
 * Fills ScheduleActivity.presenter with a PreferenceView from the provider handed to the
 * constructor or to create, once per injectMembers call on an activity that already exists.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.PreferenceView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<PreferenceView> presenterProvider;

  public ScheduleActivity_MembersInjector(Provider<PreferenceView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleActivity> create(Provider<PreferenceView> presenterProvider) {
      return new ScheduleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // Null activities are rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
