/*
 * Fills the presenter field of a BLearningWordActivitySpellFragment from a Dagger Provider of
 * SpellPresenter, implementing MembersInjector.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.SpellPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordSpellFragmentInjector implements MembersInjector<BLearningWordActivitySpellFragment> {
  private final Provider<SpellPresenter> presenterProvider;

  public WordSpellFragmentInjector(Provider<SpellPresenter> presenterProvider) {
    // Written as an assert, this null check runs only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningWordActivitySpellFragment> create(Provider<SpellPresenter> presenterProvider) {
    return new WordSpellFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningWordActivitySpellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether the instance is new or shared follows the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Mirrors injectMembers step for step; it is reachable only through this class, since
   * MembersInjector does not declare it.
   */
  public void injectFragment(BLearningWordActivitySpellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
