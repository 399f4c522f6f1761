/*
 * Sets the presenter field of a BTestClozeCourseWithQuestionFragment from a Dagger Provider of
 * ClozePresenter, using the MembersInjector contract.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ClozePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClozeCourseFragmentInjector implements MembersInjector<BTestClozeCourseWithQuestionFragment> {
  private final Provider<ClozePresenter> presenterProvider;

  public ClozeCourseFragmentInjector(Provider<ClozePresenter> presenterProvider) {
    // Being an assert, this check runs only when assertions are switched on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BTestClozeCourseWithQuestionFragment> create(Provider<ClozePresenter> presenterProvider) {
    return new ClozeCourseFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BTestClozeCourseWithQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per injection; whether the instance is new or shared is decided by the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Identical to injectMembers; MembersInjector does not declare it, so it is callable only on
   * this concrete type.
   */
  public void injectFragment(BTestClozeCourseWithQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
