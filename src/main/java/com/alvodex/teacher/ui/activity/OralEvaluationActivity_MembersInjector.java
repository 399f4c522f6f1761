/*
 * Dagger members injector for OralEvaluationActivity: create wraps the provider, and each
 * injectMembers call writes the provider's current ChatPresenter into the activity's presenter
 * field, replacing any earlier one.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.contract.ChatContract;

import javax.inject.Provider;

/**
 * Fills OralEvaluationActivity.presenter, typed as ChatContract.ChatPresenter, from the provider on
 * each injectMembers call.
 */
public final class OralEvaluationActivity_MembersInjector implements MembersInjector<OralEvaluationActivity> {
  private final Provider<ChatContract.ChatPresenter> presenterProvider;

  public OralEvaluationActivity_MembersInjector(Provider<ChatContract.ChatPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OralEvaluationActivity> create(Provider<ChatContract.ChatPresenter> presenterProvider) {
      return new OralEvaluationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OralEvaluationActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked, so the
    // provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
