/*
 * Dagger members injector that fills the presenter field of a LearningGrammerFragment from a
 * Provider. create wraps a provider, injectMembers rejects a null fragment before assigning, and
 * injectPresenter does the same assignment with a supplied provider but without the null check.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningGrammerFragment_MembersInjector implements MembersInjector<LearningGrammerFragment> {
  private final Provider<LearningGrammerTemplatePresenter> presenterProvider;

  public LearningGrammerFragment_MembersInjector(Provider<LearningGrammerTemplatePresenter> presenterProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LearningGrammerFragment> create(Provider<LearningGrammerTemplatePresenter> presenterProvider) {  
      return new LearningGrammerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LearningGrammerFragment instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LearningGrammerFragment instance, Provider<LearningGrammerTemplatePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
