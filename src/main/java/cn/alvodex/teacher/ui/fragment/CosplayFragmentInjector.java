/*
 * Fills the presenter field of a BLearningPicDialogActivityCosplayFragment from a Dagger Provider
 * of ActivityView, through the MembersInjector interface.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ActivityView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CosplayFragmentInjector implements MembersInjector<BLearningPicDialogActivityCosplayFragment> {
  private final Provider<ActivityView> presenterProvider;

  public CosplayFragmentInjector(Provider<ActivityView> presenterProvider) {
    // Because this is an assert, the null check applies only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningPicDialogActivityCosplayFragment> create(Provider<ActivityView> presenterProvider) {
    return new CosplayFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningPicDialogActivityCosplayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; sharing between fragments depends on the provider's
    // scoping.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same null check and assignment as injectMembers, exposed on the concrete class and absent from
   * the MembersInjector interface.
   */
  public void injectFragment(BLearningPicDialogActivityCosplayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
