/*
 * Fills the presenter field of a BTestMultipleChoiceCourseFragment from a Provider of
 * ClozePresenter. create or the constructor keeps the provider, and each injectMembers call asks
 * it for a presenter and assigns that presenter to the fragment's field.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ClozePresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTestMultipleChoiceCourseFragmentMembersInjector implements MembersInjector<BTestMultipleChoiceCourseFragment> {
  private final Provider<ClozePresenter> presenterProvider;

  public BTestMultipleChoiceCourseFragmentMembersInjector(Provider<ClozePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BTestMultipleChoiceCourseFragment> create(Provider<ClozePresenter> presenterProvider) {  
      return new BTestMultipleChoiceCourseFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BTestMultipleChoiceCourseFragment instance) {  
    // A null fragment fails fast with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
