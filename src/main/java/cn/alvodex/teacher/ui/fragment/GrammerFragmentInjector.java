/*
 * Injects the presenter field of a BLearningGrammerFragment from a Dagger Provider of
 * GrammarPresenter, implementing MembersInjector.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.GrammarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrammerFragmentInjector implements MembersInjector<BLearningGrammerFragment> {
  private final Provider<GrammarPresenter> presenterProvider;

  public GrammerFragmentInjector(Provider<GrammarPresenter> presenterProvider) {
    // As an assert, this null check is skipped unless assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningGrammerFragment> create(Provider<GrammarPresenter> presenterProvider) {
    return new GrammerFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningGrammerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so whether instances are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs exactly what injectMembers does; MembersInjector does not declare it, so only callers
   * holding this concrete class can reach it.
   */
  public void injectFragment(BLearningGrammerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
