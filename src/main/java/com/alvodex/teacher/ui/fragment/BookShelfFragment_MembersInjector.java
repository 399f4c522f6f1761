/*
 * Fills BookShelfFragment's bookShelfPresenter field under Dagger's MembersInjector contract. The
 * provider is stored once at construction, and each injection asks it for a presenter with get.
 * Whether fragments share one presenter therefore depends on that provider's scope.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.BookShelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookShelfFragment_MembersInjector
    implements MembersInjector<BookShelfFragment> {
  private final Provider<BookShelfPresenter> bookShelfPresenterProvider;

  public BookShelfFragment_MembersInjector(
      Provider<BookShelfPresenter> bookShelfPresenterProvider) {
    // The assert checks the provider only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later, at the first get.
    assert bookShelfPresenterProvider != null;
    this.bookShelfPresenterProvider = bookShelfPresenterProvider;
  }

  public static MembersInjector<BookShelfFragment> create(
      Provider<BookShelfPresenter> bookShelfPresenterProvider) {
    return new BookShelfFragment_MembersInjector(bookShelfPresenterProvider);
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookShelfPresenter = bookShelfPresenterProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance fails with a plain NullPointerException
   * on the field write.
   */
  public static void injectBookShelfPresenter(
      BookShelfFragment instance, Provider<BookShelfPresenter> bookShelfPresenterProvider) {
    instance.bookShelfPresenter = bookShelfPresenterProvider.get();
  }
}
