/*
 * Assigns a BookshelfView from a stored provider to the presenter field of a BBookCatalogActivity.
 * Construction or create captures the provider once. injectMembers forwards to injectActivity,
 * which asks the provider again on every call.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.BookshelfView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCatalogActivityMembersInjector implements MembersInjector<BBookCatalogActivity> {
  private final Provider<BookshelfView> provider;

  public BookCatalogActivityMembersInjector(Provider<BookshelfView> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BBookCatalogActivity> create(Provider<BookshelfView> provider) {     
      return new BookCatalogActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BBookCatalogActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BBookCatalogActivity instance) {
    // A null target is rejected before the provider is consulted, so no value is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
