/*
 * Supplies a LearningWordActivityReciteFragment with its RecordPresenter through Dagger: create
 * wraps a provider, and injectMembers asks it for a value and writes that into the fragment's
 * recordPresenter field.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningWordActivityReciteFragment_MembersInjector implements MembersInjector<LearningWordActivityReciteFragment> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public LearningWordActivityReciteFragment_MembersInjector(Provider<RecordPresenter> recordPresenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException at the first injection.
    assert recordPresenterProvider != null;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<LearningWordActivityReciteFragment> create(Provider<RecordPresenter> recordPresenterProvider) {
    return new LearningWordActivityReciteFragment_MembersInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(LearningWordActivityReciteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recordPresenter = recordPresenterProvider.get();
  }

  /**
   * Static form of the same field write with no null check on instance, so a null fragment fails
   * on the assignment itself.
   */
  public static void injectRecordPresenter(LearningWordActivityReciteFragment instance, Provider<RecordPresenter> recordPresenterProvider) {
    instance.recordPresenter = recordPresenterProvider.get();
  }
}
