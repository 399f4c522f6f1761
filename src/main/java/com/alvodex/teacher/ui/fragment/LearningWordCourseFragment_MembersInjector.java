/*
 * Fills the course fragment's presenter field from a provider. create wraps the provider in a new
 * injector, and injectMembers asks the provider for a presenter on each call and stores it. The
 * static helper does the same assignment without checking the fragment for null.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningWordCourseFragment_MembersInjector implements MembersInjector<LearningWordCourseFragment> {
  
  private final Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider;

  public LearningWordCourseFragment_MembersInjector(
       Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces later, at the
    // first injection.
    assert learningWordCoursePresenterProvider != null;
    this.learningWordCoursePresenterProvider = learningWordCoursePresenterProvider;
  }

  public static MembersInjector<LearningWordCourseFragment> create(Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {
      return new LearningWordCourseFragment_MembersInjector(learningWordCoursePresenterProvider);
  }

  @Override
  public void injectMembers(LearningWordCourseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one presenter depends on the provider, not on this class.
    instance.learningWordCoursePresenter = learningWordCoursePresenterProvider.get();
  }

  public static void injectLearningWordCoursePresenter(LearningWordCourseFragment instance, Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {
    instance.learningWordCoursePresenter = learningWordCoursePresenterProvider.get();
  }

}
