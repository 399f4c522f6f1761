/*
 * Assigns the presenter field of a BLearningWordCourseFragment from a Dagger Provider of
 * WordPresenter, under the MembersInjector contract.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.WordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordCourseFragmentInjector implements MembersInjector<BLearningWordCourseFragment> {
  private final Provider<WordPresenter> presenterProvider;

  public WordCourseFragmentInjector(Provider<WordPresenter> presenterProvider) {
    // Being a Java assert, this guard runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningWordCourseFragment> create(Provider<WordPresenter> presenterProvider) {
    return new WordCourseFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningWordCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether fragments share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same as injectMembers; it exists only on this class, because MembersInjector does not
   * declare it.
   */
  public void injectFragment(BLearningWordCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
