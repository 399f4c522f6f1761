/*
 * Wires the book catalog screen from one BookCatalogModule. The module's factories give providers
 * for an IBookCatalogView and for BookCatalogInteractors. Those go into the presenter factory, and
 * the resulting presenter provider backs the activity's members injector. The three getters,
 * getcourseselectionviewinterface, getcourseletionpresenter and getcourseselectioninteractors,
 * each return what the matching stored provider yields on that call. All providers are built once
 * in initialize during construction, and build() requires both the module and an AppComponent to
 * be set beforehand.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.BookCatalogInteractors;
import com.alvodex.teacher.modules.BookCatalogModule;
import com.alvodex.teacher.modules.BookCatalogModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.BookCatalogModule_ProvideLoginInteractorsFactory;
import com.alvodex.teacher.modules.BookCatalogModule_ProvideLoginViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.BookCatalogActivity;
import com.alvodex.teacher.ui.activity.BookCatalogActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IBookCatalogView;
import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookCatalogComponent implements BookCatalogComponent {
  private MembersInjector<BookCatalogActivity> bookCatalogActivityMembersInjector;

  /**
   * Supplies IBookCatalogView objects; getcourseselectionviewinterface returns from it, and the
   * presenter factory receives it.
   */
  private Provider<IBookCatalogView> provideLoginViewInterfaceProvider;

  private Provider<BookCatalogInteractors> provideLoginInteractorsProvider;

  private Provider<BookCatalogPresenter> getRegisterPresenterProvider;

  private DaggerBookCatalogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLoginViewInterfaceProvider =
        BookCatalogModule_ProvideLoginViewInterfaceFactory.create(builder.bookCatalogModule);

    this.provideLoginInteractorsProvider =
        BookCatalogModule_ProvideLoginInteractorsFactory.create(builder.bookCatalogModule);

    // Needs the view and interactor providers as arguments, so they are assigned first; otherwise
    // null fields would reach the factory.
    this.getRegisterPresenterProvider =
        BookCatalogModule_GetRegisterPresenterFactory.create(
            builder.bookCatalogModule,
            provideLoginViewInterfaceProvider,
            provideLoginInteractorsProvider);

    // Created last, wrapping the presenter provider that inject later uses to fill the activity.
    this.bookCatalogActivityMembersInjector =
        BookCatalogActivity_MembersInjector.create(getRegisterPresenterProvider);
  }

  @Override
  public void inject(BookCatalogActivity bookCatalogActivity) {
    bookCatalogActivityMembersInjector.injectMembers(bookCatalogActivity);
  }

  @Override
  public IBookCatalogView getcourseselectionviewinterface() {
    return provideLoginViewInterfaceProvider.get();
  }

  @Override
  public BookCatalogPresenter getcourseletionpresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public BookCatalogInteractors getcourseselectioninteractors() {
    return provideLoginInteractorsProvider.get();
  }

  public static final class Builder {
    private BookCatalogModule bookCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    public BookCatalogComponent build() {
      // Checked before the AppComponent, so with neither set the message reads
      // "com.alvodex.teacher.modules.BookCatalogModule must be set".
      if (bookCatalogModule == null) {
        throw new IllegalStateException(BookCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookCatalogComponent(this);
    }

    public Builder bookCatalogModule(BookCatalogModule bookCatalogModule) {
      // checkNotNull throws a NullPointerException for null, rejecting a missing module at this
      // call.
      this.bookCatalogModule = Preconditions.checkNotNull(bookCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
