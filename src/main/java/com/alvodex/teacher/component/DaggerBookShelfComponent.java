/*
 * Assembles what BookShelfFragment needs from one BookShelfModule. The module's factories become
 * providers for the view, the BookShelfInteractors, the AuthenticationInteractors and the
 * presenter, and the presenter provider feeds a members injector that fills the fragment. Callers
 * get a Builder, give it both the module and an AppComponent, and call build() before inject or
 * any getter. Every provider is made once in initialize and kept in a field, so all later calls go
 * through the same provider objects.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.interactors.BookShelfInteractors;
import com.alvodex.teacher.modules.BookShelfModule;
import com.alvodex.teacher.modules.BookShelfModule_GetAuthenticationInteractorsFactory;
import com.alvodex.teacher.modules.BookShelfModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.BookShelfModule_ProvideLoginInteractorsFactory;
import com.alvodex.teacher.modules.BookShelfModule_ProvideLoginViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IBookShelfView;
import com.alvodex.teacher.ui.fragment.BookShelfFragment;
import com.alvodex.teacher.ui.fragment.BookShelfFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.BookShelfPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookShelfComponent implements BookShelfComponent {
  private Provider<IBookShelfView> provideLoginViewInterfaceProvider;

  private Provider<BookShelfInteractors> provideLoginInteractorsProvider;

  private Provider<AuthenticationInteractors> getAuthenticationInteractorsProvider;

  private Provider<BookShelfPresenter> getRegisterPresenterProvider;

  private MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module. The assert runs only when the JVM has assertions enabled.
   */
  private DaggerBookShelfComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three leaf providers must be assigned before the presenter factory reads them, and the
   * presenter provider before the injector. Reordering these steps would hand null providers to
   * those factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideLoginViewInterfaceProvider = BookShelfModule_ProvideLoginViewInterfaceFactory.create(builder.bookShelfModule);

    this.provideLoginInteractorsProvider = BookShelfModule_ProvideLoginInteractorsFactory.create(builder.bookShelfModule);

    this.getAuthenticationInteractorsProvider = BookShelfModule_GetAuthenticationInteractorsFactory.create(builder.bookShelfModule);

    this.getRegisterPresenterProvider =
        BookShelfModule_GetRegisterPresenterFactory.create(
            builder.bookShelfModule, provideLoginViewInterfaceProvider, provideLoginInteractorsProvider, getAuthenticationInteractorsProvider);

    this.bookShelfFragmentMembersInjector = BookShelfFragment_MembersInjector.create(getRegisterPresenterProvider);
  }

  @Override
  public void inject(BookShelfFragment bookShelfFragment) {
    bookShelfFragmentMembersInjector.injectMembers(bookShelfFragment);
  }

  /**
   * This getter and the three below return whatever their stored provider yields from get(), the
   * same providers the presenter factory uses.
   */
  @Override
  public IBookShelfView getcourseselectionviewinterface() {
    return provideLoginViewInterfaceProvider.get();
  }

  @Override
  public BookShelfPresenter getcourseletionpresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public BookShelfInteractors getcourseselectioninteractors() {
    return provideLoginInteractorsProvider.get();
  }

  @Override
  public AuthenticationInteractors getAuthenticationInteractors() {
    return getAuthenticationInteractorsProvider.get();
  }

  public static final class Builder {
    private BookShelfModule bookShelfModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both fields must be set. For example, a missing module throws IllegalStateException with
     * "com.alvodex.teacher.modules.BookShelfModule must be set". The module is checked first, so
     * when both are missing only the module is reported.
     */
    public BookShelfComponent build() {
      if (bookShelfModule == null) {
        throw new IllegalStateException(BookShelfModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookShelfComponent(this);
    }

    /**
     * A null argument fails here through Preconditions.checkNotNull, so build() can only see null
     * for a setter never called. It returns this for chaining.
     */
    public Builder bookShelfModule(BookShelfModule bookShelfModule) {
      this.bookShelfModule = Preconditions.checkNotNull(bookShelfModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
