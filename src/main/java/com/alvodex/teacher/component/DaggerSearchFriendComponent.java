/*
 * Wires SearchFriendActivity to a SearchFriendPresenter. A SearchFriendModule provides three
 * inputs: an ISearchFriendView, a FaqInteractors and an EMChatUserService. The presenter factory
 * combines the module with all three providers. The Builder needs the module and an AppComponent
 * before build(). build() then runs initialize() to create every provider once. inject() fills the
 * activity from the stored presenter provider, and the two getters expose the interactor and
 * presenter providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.SearchFriendModule;
import com.alvodex.teacher.modules.SearchFriendModule_GetSearchFriendPresenterFactory;
import com.alvodex.teacher.modules.SearchFriendModule_ProvideEMChatUserServiceFactory;
import com.alvodex.teacher.modules.SearchFriendModule_ProvideFaqInteractorsFactory;
import com.alvodex.teacher.modules.SearchFriendModule_ProvideSearchFriendViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.SearchFriendActivity;
import com.alvodex.teacher.ui.activity.SearchFriendActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ISearchFriendView;
import com.alvodex.teacher.ui.presenter.SearchFriendPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFriendComponent implements SearchFriendComponent {
  /**
   * The first of three module-backed providers that the presenter provider depends on.
   */
  private Provider<ISearchFriendView> provideSearchFriendViewInterfaceProvider;

  private Provider<FaqInteractors> provideFaqInteractorsProvider;

  /**
   * Supplies the EMChatUserService. It reaches callers only through the presenter.
   */
  private Provider<EMChatUserService> provideEMChatUserServiceProvider;

  /**
   * Built from the module and the three providers above, and shared by the activity injector and
   * getSearchFriendPresenter().
   */
  private Provider<SearchFriendPresenter> getSearchFriendPresenterProvider;

  private MembersInjector<SearchFriendActivity> searchFriendActivityMembersInjector;

  private DaggerSearchFriendComponent(Builder builder) {  
    // build() always passes itself, so this fires only on direct misuse with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The three input providers are assigned before the presenter provider because their current
   * values are passed to its factory. Moving the presenter line up would hand it nulls. The
   * injector is created last for the same reason.
   */
  private void initialize(final Builder builder) {  
    this.provideSearchFriendViewInterfaceProvider =
        SearchFriendModule_ProvideSearchFriendViewInterfaceFactory.create(builder.searchFriendModule);
    this.provideFaqInteractorsProvider =
        SearchFriendModule_ProvideFaqInteractorsFactory.create(builder.searchFriendModule);
    this.provideEMChatUserServiceProvider =
        SearchFriendModule_ProvideEMChatUserServiceFactory.create(builder.searchFriendModule);
    this.getSearchFriendPresenterProvider =
        SearchFriendModule_GetSearchFriendPresenterFactory.create(
            builder.searchFriendModule,
            provideSearchFriendViewInterfaceProvider,
            provideFaqInteractorsProvider,
            provideEMChatUserServiceProvider);
    // Receives the presenter provider, so the activity's presenter comes from the same source as
    // getSearchFriendPresenter().
    this.searchFriendActivityMembersInjector =
        SearchFriendActivity_MembersInjector.create(getSearchFriendPresenterProvider);
  }

  @Override
  public void inject(SearchFriendActivity searchFriendActivity) {
    searchFriendActivityMembersInjector.injectMembers(searchFriendActivity);
  }

  @Override
  public FaqInteractors getFaqInteractors() {
    // Returns get() on the provider that also feeds the presenter. No caching wrapper is added
    // here, so shared instances depend on the module factory.
    return provideFaqInteractorsProvider.get();
  }

  @Override
  public SearchFriendPresenter getSearchFriendPresenter() {
    return getSearchFriendPresenterProvider.get();
  }

  public static final class Builder {
    private SearchFriendModule searchFriendModule;

    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * Validates in a fixed order. With neither input set, the exception names SearchFriendModule,
     * and AppComponent is reported only once the module is present.
     */
    public SearchFriendComponent build() {
      if (searchFriendModule == null) {
        throw new IllegalStateException(SearchFriendModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchFriendComponent(this);
    }
  
    public Builder searchFriendModule(SearchFriendModule searchFriendModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here instead of
      // in build().
      this.searchFriendModule = Preconditions.checkNotNull(searchFriendModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
