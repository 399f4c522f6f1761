/*
 * Sets the courseTestPresenter field of a TestClozeCourseWithQuestionFragment from a Provider that
 * it holds from construction onward.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestClozeCourseWithQuestionFragment_MembersInjector implements MembersInjector<TestClozeCourseWithQuestionFragment> {
  private final Provider<CourseTestPresenter> courseTestPresenterProvider;

  public TestClozeCourseWithQuestionFragment_MembersInjector(Provider<CourseTestPresenter> courseTestPresenterProvider) {  
    // This null check is a Java assert, so it runs only when assertions are enabled.
    assert courseTestPresenterProvider != null;
    this.courseTestPresenterProvider = courseTestPresenterProvider;
  }

  public static MembersInjector<TestClozeCourseWithQuestionFragment> create(Provider<CourseTestPresenter> courseTestPresenterProvider) {  
      return new TestClozeCourseWithQuestionFragment_MembersInjector(courseTestPresenterProvider);
  }

  @Override
  public void injectMembers(TestClozeCourseWithQuestionFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether that yields a new presenter depends on the
    // provider.
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }
  
  /**
   * Unlike injectMembers, this static form does no null check on instance.
   */
  public static void injectCourseTestPresenter(TestClozeCourseWithQuestionFragment instance, Provider<CourseTestPresenter> courseTestPresenterProvider) {
    instance.courseTestPresenter = courseTestPresenterProvider.get();
  }
}
