/*
 * Supplies the fragment's recordPresenter field from a Dagger Provider, either through the
 * MembersInjector interface or through the static helper that takes the provider directly.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningWordActivityReadFragment_MembersInjector
    implements MembersInjector<LearningWordActivityReadFragment> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public LearningWordActivityReadFragment_MembersInjector(
      Provider<RecordPresenter> recordPresenterProvider) {
    // The assert runs only when Java assertions are enabled, so otherwise a null provider is
    // stored here and fails later at get().
    assert recordPresenterProvider != null;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<LearningWordActivityReadFragment> create(
      Provider<RecordPresenter> recordPresenterProvider) {
    return new LearningWordActivityReadFragment_MembersInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(LearningWordActivityReadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, and the provider decides whether a new or a shared
    // presenter comes back.
    instance.recordPresenter = recordPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectRecordPresenter(LearningWordActivityReadFragment instance,
      Provider<RecordPresenter> recordPresenterProvider) {
    instance.recordPresenter = recordPresenterProvider.get();
  }
}
