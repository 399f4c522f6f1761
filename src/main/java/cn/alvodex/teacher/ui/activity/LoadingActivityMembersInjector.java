/*
 * Injects a LoadingPresenter from a stored provider into the presenter field of a
 * BLoadingActivity. The provider is supplied once through create or the constructor. Each
 * injectMembers call passes through injectActivity, which rejects a null activity before calling
 * get().
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.LoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivityMembersInjector implements MembersInjector<BLoadingActivity> {
  private final Provider<LoadingPresenter> provider;

  public LoadingActivityMembersInjector(Provider<LoadingPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BLoadingActivity> create(Provider<LoadingPresenter> provider) {     
      return new LoadingActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BLoadingActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BLoadingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already in the field.
    instance.presenter = provider.get();
  }
}
