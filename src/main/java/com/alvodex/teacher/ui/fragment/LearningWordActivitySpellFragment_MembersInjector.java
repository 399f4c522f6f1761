/*
 * Implements Dagger's MembersInjector for the spell fragment. It holds a Provider for the
 * presenter, and injectMembers sets the fragment's package-visible presenter field to a value from
 * it. create wraps the constructor, and the static method makes the same assignment without the
 * null check.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningWordActivitySpellFragment_MembersInjector implements MembersInjector<LearningWordActivitySpellFragment> {
  private final Provider<LearningWordActivitySpellPresenter> learningWordActivitySpellPresenterProvider;

  public LearningWordActivitySpellFragment_MembersInjector(Provider<LearningWordActivitySpellPresenter> learningWordActivitySpellPresenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert learningWordActivitySpellPresenterProvider != null;
    this.learningWordActivitySpellPresenterProvider = learningWordActivitySpellPresenterProvider;
  }

  public static MembersInjector<LearningWordActivitySpellFragment> create(Provider<LearningWordActivitySpellPresenter> learningWordActivitySpellPresenterProvider) {  
      return new LearningWordActivitySpellFragment_MembersInjector(learningWordActivitySpellPresenterProvider);
  }

  @Override
  public void injectMembers(LearningWordActivitySpellFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether the same presenter is reused depends on the Provider.
    instance.learningWordActivitySpellPresenter = this.learningWordActivitySpellPresenterProvider.get();
  }

  public static void injectLearningWordActivitySpellPresenter(LearningWordActivitySpellFragment instance, Provider<LearningWordActivitySpellPresenter> learningWordActivitySpellPresenterProvider) {  
    instance.learningWordActivitySpellPresenter = learningWordActivitySpellPresenterProvider.get();
  }
}
