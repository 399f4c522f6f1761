/*
 * Produces a BookCatalogPresenter by asking one provider for the IBookCatalogView and another for
 * BookCatalogInteractors, then passing both to BookCatalogModule.getRegisterPresenter, which wraps
 * them in a new BookCatalogPresenterImp. It is built once through the constructor or create and
 * may then be called repeatedly. Each get() yields a separate presenter because the module
 * constructs a new one on every call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BookCatalogInteractors;
import com.alvodex.teacher.ui.features.IBookCatalogView;
import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookCatalogModule_GetRegisterPresenterFactory
    implements Factory<BookCatalogPresenter> {
  private final BookCatalogModule module;

  private final Provider<IBookCatalogView> viewInterfaceProvider;

  private final Provider<BookCatalogInteractors> courseSelectionInteractorsProvider;

  public BookCatalogModule_GetRegisterPresenterFactory(
      BookCatalogModule module,
      Provider<IBookCatalogView> viewInterfaceProvider,
      Provider<BookCatalogInteractors> courseSelectionInteractorsProvider) {
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert courseSelectionInteractorsProvider != null;
    this.courseSelectionInteractorsProvider = courseSelectionInteractorsProvider;
  }

  @Override
  public BookCatalogPresenter get() {
    // Arguments are evaluated left to right, so the view is fetched before the interactors; if the
    // view provider throws, the interactors provider is never called.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(
            viewInterfaceProvider.get(), courseSelectionInteractorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookCatalogPresenter> create(
      BookCatalogModule module,
      Provider<IBookCatalogView> viewInterfaceProvider,
      Provider<BookCatalogInteractors> courseSelectionInteractorsProvider) {
    return new BookCatalogModule_GetRegisterPresenterFactory(
        module, viewInterfaceProvider, courseSelectionInteractorsProvider);
  }
}
