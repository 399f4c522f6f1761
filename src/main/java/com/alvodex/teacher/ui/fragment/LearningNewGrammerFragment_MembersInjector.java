/*
 * Fills the learningWordCoursePresenter field of LearningNewGrammerFragment from a Provider,
 * either through injectMembers on a whole instance or through the static single-field helper. Each
 * call asks the provider again, so whether fragments share one presenter depends on the provider's
 * scope.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningNewGrammerFragment_MembersInjector implements MembersInjector<LearningNewGrammerFragment> {
  private final Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider;

  public LearningNewGrammerFragment_MembersInjector(
      Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert learningWordCoursePresenterProvider != null;
    this.learningWordCoursePresenterProvider = learningWordCoursePresenterProvider;
  }

  public static MembersInjector<LearningNewGrammerFragment> create(
      Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {
    return new LearningNewGrammerFragment_MembersInjector(learningWordCoursePresenterProvider);
  }

  @Override
  public void injectMembers(LearningNewGrammerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.learningWordCoursePresenter = learningWordCoursePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectLearningWordCoursePresenter(LearningNewGrammerFragment instance,
      Provider<LearningWordCoursePresenter> learningWordCoursePresenterProvider) {
    instance.learningWordCoursePresenter = learningWordCoursePresenterProvider.get();
  }
}
