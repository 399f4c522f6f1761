/*
 * Fills a fragment's CourseTestPresenter field through Dagger's MembersInjector contract. The
 * injector keeps one Provider, and each injectMembers call asks it for a presenter and assigns the
 * result directly to the fragment's field.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestMultipleChoiceCourseFragment_MembersInjector implements MembersInjector<TestMultipleChoiceCourseFragment> {
  private final Provider<CourseTestPresenter> courseTestPresenterProvider;

  public TestMultipleChoiceCourseFragment_MembersInjector(Provider<CourseTestPresenter> courseTestPresenterProvider) {
    // This check only runs when JVM assertions are enabled, so in a normal run a null provider
    // fails later, at the first get().
    assert courseTestPresenterProvider != null;
    this.courseTestPresenterProvider = courseTestPresenterProvider;
  }

  public static MembersInjector<TestMultipleChoiceCourseFragment> create(Provider<CourseTestPresenter> courseTestPresenterProvider) {
    return new TestMultipleChoiceCourseFragment_MembersInjector(courseTestPresenterProvider);
  }

  @Override
  public void injectMembers(TestMultipleChoiceCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether repeated injections share one presenter
    // depends on how the provider is bound.
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }

  /**
   * This static path skips the explicit null check, so a null instance surfaces as a plain
   * NullPointerException from the field assignment.
   */
  public static void injectCourseTestPresenter(TestMultipleChoiceCourseFragment instance, Provider<CourseTestPresenter> courseTestPresenterProvider) {
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }
}
