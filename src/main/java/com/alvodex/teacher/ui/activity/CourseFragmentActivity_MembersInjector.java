/*
 * Fills a CourseFragmentActivity's coursePresenter field with Dagger by taking a value from the
 * given Provider each time injection runs. create only wraps the constructor, and
 * injectCoursePresenter does the same field write for a caller that holds its own provider.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragmentActivity_MembersInjector implements MembersInjector<CourseFragmentActivity> {
  private final Provider<CoursePresenter> coursePresenterProvider;

  public CourseFragmentActivity_MembersInjector(
      Provider<CoursePresenter> coursePresenterProvider) {
    assert coursePresenterProvider != null;
    this.coursePresenterProvider = coursePresenterProvider;
  }

  public static MembersInjector<CourseFragmentActivity> create(
      Provider<CoursePresenter> coursePresenterProvider) {
    return new CourseFragmentActivity_MembersInjector(coursePresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragmentActivity instance) {
    // Failing here gives a clear message instead of an exception at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coursePresenter = coursePresenterProvider.get();
  }

  public static void injectCoursePresenter(
      CourseFragmentActivity instance, Provider<CoursePresenter> coursePresenterProvider) {
    // Unlike injectMembers, this does not check instance, so a null instance fails at the field
    // write.
    instance.coursePresenter = coursePresenterProvider.get();
  }
}
