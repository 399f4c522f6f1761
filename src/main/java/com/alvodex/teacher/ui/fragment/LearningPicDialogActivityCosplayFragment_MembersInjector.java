/*
 * Supplies a fragment's RecordPresenter field from a Dagger Provider, either through injectMembers
 * or the static injectRecordPresenter helper. The create factory wraps a provider in a new
 * injector, and each injection asks the provider for a value at that moment.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningPicDialogActivityCosplayFragment_MembersInjector implements MembersInjector<LearningPicDialogActivityCosplayFragment> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public LearningPicDialogActivityCosplayFragment_MembersInjector(Provider<RecordPresenter> recordPresenterProvider) {  
    // A Java assert, so the null check runs only when assertions are enabled.
    assert recordPresenterProvider != null;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<LearningPicDialogActivityCosplayFragment> create(Provider<RecordPresenter> recordPresenterProvider) {  
      return new LearningPicDialogActivityCosplayFragment_MembersInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(LearningPicDialogActivityCosplayFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recordPresenter = recordPresenterProvider.get();
  }

  /**
   * Takes the provider as an argument and, unlike injectMembers, does no null check on instance.
   */
  public static void injectRecordPresenter(LearningPicDialogActivityCosplayFragment instance, Provider<RecordPresenter> recordPresenterProvider) {
    instance.recordPresenter = recordPresenterProvider.get();
  }
}
