package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.FaqPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<FaqPresenter> faqPresenterProvider;

  public FaqFragment_MembersInjector(Provider<FaqPresenter> faqPresenterProvider) {  
    assert faqPresenterProvider != null;
    this.faqPresenterProvider = faqPresenterProvider;
  }

  public static MembersInjector<FaqFragment> create(Provider<FaqPresenter> faqPresenterProvider) {  
      return new FaqFragment_MembersInjector(faqPresenterProvider);
  }

  @Override
  public void injectMembers(FaqFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.faqPresenter = faqPresenterProvider.get();
  }

  public static void injectFaqPresenter(FaqFragment instance, Provider<FaqPresenter> faqPresenterProvider) {  
    instance.faqPresenter = faqPresenterProvider.get();
  }
}
