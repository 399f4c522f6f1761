/*
 * Fills the presenter field of TeachingCourseActivity from a Dagger provider. A new value is taken
 * from the provider each time injection runs.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeachingCourseActivity_MembersInjector
    implements MembersInjector<TeachingCourseActivity> {
  private final Provider<TeachingCoursePresenter> presenterProvider;

  public TeachingCourseActivity_MembersInjector(
      Provider<TeachingCoursePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeachingCourseActivity> create(
      Provider<TeachingCoursePresenter> presenterProvider) {
    return new TeachingCourseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeachingCourseActivity instance) {
    if (instance == null) {
      // A null target is refused before the provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(TeachingCourseActivity instance,
      Provider<TeachingCoursePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
