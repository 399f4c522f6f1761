/*
 * Fills the courseTestPresenter field of a TestReadingCourseFragment from a Provider. Both
 * injectMembers and the static helper call get() each time they run.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestReadingCourseFragment_MembersInjector implements MembersInjector<TestReadingCourseFragment> {
  private final Provider<CourseTestPresenter> courseTestPresenterProvider;

  public TestReadingCourseFragment_MembersInjector(Provider<CourseTestPresenter> courseTestPresenterProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later, on injection.
    assert courseTestPresenterProvider != null;
    this.courseTestPresenterProvider = courseTestPresenterProvider;
  }

  public static MembersInjector<TestReadingCourseFragment> create(Provider<CourseTestPresenter> courseTestPresenterProvider) {  
      return new TestReadingCourseFragment_MembersInjector(courseTestPresenterProvider);
  }

  @Override
  public void injectMembers(TestReadingCourseFragment instance) {  
    if (instance == null) {
      // The instance is checked for null here but not in injectCourseTestPresenter.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }

  public static void injectCourseTestPresenter(TestReadingCourseFragment instance, Provider<CourseTestPresenter> courseTestPresenterProvider) {  
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }
}
