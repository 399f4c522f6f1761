/*
 * Fills the bookCatalogPresenter field of a BookCatalogActivity from a Provider. create wraps one
 * provider, and each injectMembers call fetches a fresh value from that provider for the given
 * activity.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCatalogActivity_MembersInjector implements MembersInjector<BookCatalogActivity> {
  private final Provider<BookCatalogPresenter> bookCatalogPresenterProvider;

  public BookCatalogActivity_MembersInjector(Provider<BookCatalogPresenter> bookCatalogPresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException on the first injection.
    assert bookCatalogPresenterProvider != null;
    this.bookCatalogPresenterProvider = bookCatalogPresenterProvider;
  }

  public static MembersInjector<BookCatalogActivity> create(Provider<BookCatalogPresenter> bookCatalogPresenterProvider) {
    return new BookCatalogActivity_MembersInjector(bookCatalogPresenterProvider);
  }

  @Override
  public void injectMembers(BookCatalogActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookCatalogPresenter = bookCatalogPresenterProvider.get();
  }

  /**
   * Takes its provider per call and does not check instance for null.
   */
  public static void injectBookCatalogPresenter(BookCatalogActivity instance, Provider<BookCatalogPresenter> bookCatalogPresenterProvider) {
    instance.bookCatalogPresenter = bookCatalogPresenterProvider.get();
  }
}
