/*
 * Gives a BLearningWordActivityReadFragment its presenter field from a Dagger Provider of
 * ActivityView, through the MembersInjector interface.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ActivityView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordReadFragmentInjector implements MembersInjector<BLearningWordActivityReadFragment> {
  private final Provider<ActivityView> presenterProvider;

  public WordReadFragmentInjector(Provider<ActivityView> presenterProvider) {
    // The null check is a Java assert, so it is evaluated only when assertions are enabled at
    // runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningWordActivityReadFragment> create(Provider<ActivityView> presenterProvider) {
    return new WordReadFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningWordActivityReadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on each injection; the provider's scope decides whether the result is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same null check and assignment as injectMembers, available only on this concrete class since
   * MembersInjector does not declare it.
   */
  public void injectFragment(BLearningWordActivityReadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
