/*
 * Supplies the presenter field of a BLearningWordActivityReciteFragment from a Dagger Provider of
 * ActivityView, using the MembersInjector interface.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ActivityView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordReciteFragmentInjector implements MembersInjector<BLearningWordActivityReciteFragment> {
  private final Provider<ActivityView> presenterProvider;

  public WordReciteFragmentInjector(Provider<ActivityView> presenterProvider) {
    // Since this is an assert, the null check is skipped unless assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningWordActivityReciteFragment> create(Provider<ActivityView> presenterProvider) {
    return new WordReciteFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningWordActivityReciteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls the provider again, so whether one presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Duplicates injectMembers, including its null check; it lives only on the concrete class
   * because MembersInjector does not declare it.
   */
  public void injectFragment(BLearningWordActivityReciteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
