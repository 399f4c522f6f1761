/*
 * Injects a BLearningNewGrammerFragment's presenter field from a Dagger Provider of WordPresenter,
 * via the MembersInjector interface.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.WordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGrammerFragmentInjector implements MembersInjector<BLearningNewGrammerFragment> {
  private final Provider<WordPresenter> presenterProvider;

  public NewGrammerFragmentInjector(Provider<WordPresenter> presenterProvider) {
    // This check is an assert, so it takes effect only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningNewGrammerFragment> create(Provider<WordPresenter> presenterProvider) {
    return new NewGrammerFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningNewGrammerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection; one shared presenter or a new one per call
    // depends on its scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * A copy of injectMembers, null check and all, reachable only through this concrete class
   * because MembersInjector does not declare it.
   */
  public void injectFragment(BLearningNewGrammerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
