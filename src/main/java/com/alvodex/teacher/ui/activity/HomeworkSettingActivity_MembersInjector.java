/*
 * Assigns a TeacherView from the constructor's provider to HomeworkSettingActivity.presenter; the
 * static create wraps the constructor so callers can hold the result as a MembersInjector.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.TeacherView;

import javax.inject.Provider;

public final class HomeworkSettingActivity_MembersInjector implements MembersInjector<HomeworkSettingActivity> {
  private final Provider<TeacherView> presenterProvider;

  public HomeworkSettingActivity_MembersInjector(Provider<TeacherView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeworkSettingActivity> create(Provider<TeacherView> presenterProvider) {
      return new HomeworkSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeworkSettingActivity instance) {
    // The null check comes first, so a null activity throws NullPointerException without calling
    // the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
