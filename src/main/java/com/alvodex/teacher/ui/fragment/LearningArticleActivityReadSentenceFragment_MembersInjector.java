/*
 * Fills LearningArticleActivityReadSentenceFragment.recordPresenter from a Dagger Provider, taken
 * in the constructor and asserted non-null there. injectMembers throws NullPointerException for a
 * null fragment, while the static injectRecordPresenter skips that check. Every call asks the
 * provider for a fresh value, so any sharing depends on the provider's scope.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningArticleActivityReadSentenceFragment_MembersInjector implements MembersInjector<LearningArticleActivityReadSentenceFragment> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public LearningArticleActivityReadSentenceFragment_MembersInjector(Provider<RecordPresenter> recordPresenterProvider) {
    assert recordPresenterProvider != null;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<LearningArticleActivityReadSentenceFragment> create(Provider<RecordPresenter> recordPresenterProvider) {
    return new LearningArticleActivityReadSentenceFragment_MembersInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(LearningArticleActivityReadSentenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recordPresenter = recordPresenterProvider.get();
  }

  public static void injectRecordPresenter(LearningArticleActivityReadSentenceFragment instance, Provider<RecordPresenter> recordPresenterProvider) {
    instance.recordPresenter = recordPresenterProvider.get();
  }
}
