/*
 * Sets the fragment's recordPresenter field from a Provider. It does this either through
 * injectMembers on an instance or through the static injectRecordPresenter with a given provider.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningVideoDialogCosplayReadFragment_MembersInjector
    implements MembersInjector<LearningVideoDialogCosplayReadFragment> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public LearningVideoDialogCosplayReadFragment_MembersInjector(
      Provider<RecordPresenter> recordPresenterProvider) {
    // This check runs only when assertions are enabled, so a null provider would otherwise fail
    // later at get().
    assert recordPresenterProvider != null;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<LearningVideoDialogCosplayReadFragment> create(
      Provider<RecordPresenter> recordPresenterProvider) {
    return new LearningVideoDialogCosplayReadFragment_MembersInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(LearningVideoDialogCosplayReadFragment instance) {
    // A null target is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection.
    instance.recordPresenter = recordPresenterProvider.get();
  }

  public static void injectRecordPresenter(
      LearningVideoDialogCosplayReadFragment instance,
      Provider<RecordPresenter> recordPresenterProvider) {
    instance.recordPresenter = recordPresenterProvider.get();
  }
}
