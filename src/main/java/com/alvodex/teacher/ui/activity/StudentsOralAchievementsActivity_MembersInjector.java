/*
 * Supplies StudentsOralAchievementsActivity with its presenter, a ConvertibleView taken from the
 * provider captured at construction; injectMembers sets only that field on an activity that
 * already exists.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ConvertibleView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentsOralAchievementsActivity_MembersInjector implements MembersInjector<StudentsOralAchievementsActivity> {
  private final Provider<ConvertibleView> presenterProvider;

  public StudentsOralAchievementsActivity_MembersInjector(Provider<ConvertibleView> presenterProvider) {
    // Checked only when assertions are enabled; with them off a null provider is stored and the
    // failure appears at get() during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentsOralAchievementsActivity> create(Provider<ConvertibleView> presenterProvider) {
      return new StudentsOralAchievementsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentsOralAchievementsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
