/*
 * Fills the presenter field of TeacherGuideActivity from a Dagger provider. Both injectMembers and
 * the static injectTeacherGuidePresenter ask the provider for a fresh value on each call.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherGuideActivity_MembersInjector
    implements MembersInjector<TeacherGuideActivity> {
  private final Provider<TeacherGuidePresenter> teacherGuidePresenterProvider;

  public TeacherGuideActivity_MembersInjector(
      Provider<TeacherGuidePresenter> teacherGuidePresenterProvider) {
    // The assert only runs when assertions are enabled, so normally a null provider fails later,
    // at get.
    assert teacherGuidePresenterProvider != null;
    this.teacherGuidePresenterProvider = teacherGuidePresenterProvider;
  }

  public static MembersInjector<TeacherGuideActivity> create(
      Provider<TeacherGuidePresenter> teacherGuidePresenterProvider) {
    return new TeacherGuideActivity_MembersInjector(teacherGuidePresenterProvider);
  }

  @Override
  public void injectMembers(TeacherGuideActivity instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.teacherGuidePresenter = teacherGuidePresenterProvider.get();
  }

  public static void injectTeacherGuidePresenter(TeacherGuideActivity instance,
      Provider<TeacherGuidePresenter> teacherGuidePresenterProvider) {
    instance.teacherGuidePresenter = teacherGuidePresenterProvider.get();
  }
}
