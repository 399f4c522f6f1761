/*
 * Fills IndexFragment.indexPresenter from a Dagger Provider. injectMembers rejects a null fragment
 * with NullPointerException, while injectIndexPresenter assigns without that check. Each call asks
 * the provider again, so whether fragments share a presenter depends on the provider.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.IndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IndexPresenter> indexPresenterProvider;

  public IndexFragment_MembersInjector(Provider<IndexPresenter> indexPresenterProvider) {
    assert indexPresenterProvider != null;
    this.indexPresenterProvider = indexPresenterProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<IndexPresenter> indexPresenterProvider) {
    return new IndexFragment_MembersInjector(indexPresenterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.indexPresenter = indexPresenterProvider.get();
  }

  public static void injectIndexPresenter(
      IndexFragment instance, Provider<IndexPresenter> indexPresenterProvider) {
    instance.indexPresenter = indexPresenterProvider.get();
  }
}
