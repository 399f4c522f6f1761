/*
 * Gives a CourseAchievementsFragment its presenter. The provider is stored once at construction,
 * and each injectMembers call takes a value from it and assigns the fragment's presenter field, so
 * the fragment must not read that field before injection.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.ChoiceView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseAchievementsFragment_MembersInjector
    implements MembersInjector<CourseAchievementsFragment> {
  private final Provider<ChoiceView> presenterProvider;

  public CourseAchievementsFragment_MembersInjector(Provider<ChoiceView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseAchievementsFragment> create(
      Provider<ChoiceView> presenterProvider) {
    return new CourseAchievementsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseAchievementsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice can replace the presenter if the
    // provider hands out new instances.
    instance.presenter = presenterProvider.get();
  }
}
