/*
 * Gives a BLearningArticleActivityReadSentenceFragment its presenter field, taken from a Dagger
 * Provider of ActivityView, through the MembersInjector interface.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.contract.ActivityView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleReadSentenceFragmentInjector implements MembersInjector<BLearningArticleActivityReadSentenceFragment> {
  private final Provider<ActivityView> presenterProvider;

  public ArticleReadSentenceFragmentInjector(Provider<ActivityView> presenterProvider) {
    // The null check is a Java assert, so it is evaluated only when assertions are enabled at
    // runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BLearningArticleActivityReadSentenceFragment> create(Provider<ActivityView> presenterProvider) {
    return new ArticleReadSentenceFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BLearningArticleActivityReadSentenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether two fragments share one presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public void injectFragment(BLearningArticleActivityReadSentenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeats injectMembers exactly, null check included; it is reachable only through the
    // concrete class, since MembersInjector does not declare it.
    instance.presenter = presenterProvider.get();
  }
}
