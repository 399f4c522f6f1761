/*
 * Assembles a BookShelfPresenter from three providers, for the view, the shelf interactors and the
 * authentication interactors, and passes their results to BookShelfModule.getRegisterPresenter.
 * The providers are fixed at construction, through the constructor or create, and are consulted
 * afresh on every get(). Each call therefore asks every provider again, and the module constructs
 * a new presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.interactors.BookShelfInteractors;
import com.alvodex.teacher.ui.features.IBookShelfView;
import com.alvodex.teacher.ui.presenter.BookShelfPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookShelfModule_GetRegisterPresenterFactory
    implements Factory<BookShelfPresenter> {
  private final BookShelfModule module;

  private final Provider<IBookShelfView> viewInterfaceProvider;

  private final Provider<BookShelfInteractors> courseSelectionInteractorsProvider;

  private final Provider<AuthenticationInteractors> authenticationInteractorsProvider;

  public BookShelfModule_GetRegisterPresenterFactory(
      BookShelfModule module,
      Provider<IBookShelfView> viewInterfaceProvider,
      Provider<BookShelfInteractors> courseSelectionInteractorsProvider,
      Provider<AuthenticationInteractors> authenticationInteractorsProvider) {
    // Each assert runs only with JVM assertions enabled; without them a null provider is stored
    // and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert courseSelectionInteractorsProvider != null;
    this.courseSelectionInteractorsProvider = courseSelectionInteractorsProvider;
    assert authenticationInteractorsProvider != null;
    this.authenticationInteractorsProvider = authenticationInteractorsProvider;
  }

  @Override
  public BookShelfPresenter get() {
    // Arguments are evaluated left to right, so the view, then the shelf interactors, then the
    // authentication interactors are fetched; an exception from one skips the rest.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(
            viewInterfaceProvider.get(),
            courseSelectionInteractorsProvider.get(),
            authenticationInteractorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookShelfPresenter> create(
      BookShelfModule module,
      Provider<IBookShelfView> viewInterfaceProvider,
      Provider<BookShelfInteractors> courseSelectionInteractorsProvider,
      Provider<AuthenticationInteractors> authenticationInteractorsProvider) {
    return new BookShelfModule_GetRegisterPresenterFactory(
        module,
        viewInterfaceProvider,
        courseSelectionInteractorsProvider,
        authenticationInteractorsProvider);
  }
}
