/*
 * Fills ClassFragment's classPresenter field from a stored Provider under Dagger's MembersInjector
 * contract. Each injection calls get once and writes the result straight into the fragment's
 * field.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.ClassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassFragment_MembersInjector implements MembersInjector<ClassFragment> {
  private final Provider<ClassPresenter> classPresenterProvider;

  public ClassFragment_MembersInjector(Provider<ClassPresenter> classPresenterProvider) {
    // Active only with assertions enabled; otherwise a null provider fails at the first get.
    assert classPresenterProvider != null;
    this.classPresenterProvider = classPresenterProvider;
  }

  public static MembersInjector<ClassFragment> create(
      Provider<ClassPresenter> classPresenterProvider) {
    return new ClassFragment_MembersInjector(classPresenterProvider);
  }

  @Override
  public void injectMembers(ClassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.classPresenter = classPresenterProvider.get();
  }

  /**
   * Skips the null guard, so a null instance fails with a plain NullPointerException.
   */
  public static void injectClassPresenter(
      ClassFragment instance, Provider<ClassPresenter> classPresenterProvider) {
    instance.classPresenter = classPresenterProvider.get();
  }
}
