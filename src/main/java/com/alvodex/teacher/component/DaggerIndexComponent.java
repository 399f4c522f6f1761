/*
 * Prepares the index fragment. An IndexModule supplies a view interface provider and an
 * interactors provider, and initialize() combines these into a presenter provider. From that, it
 * builds the IndexFragment members injector. inject() hands the fragment its presenter, while
 * getviewinterface(), gepresenter() and getinteractors() each pull a fresh value from their
 * provider. The Builder must hold both an IndexModule and an AppComponent before build() succeeds.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.modules.IndexModule;
import com.alvodex.teacher.modules.IndexModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.IndexModule_ProvideInteractorsFactory;
import com.alvodex.teacher.modules.IndexModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.fragment.IndexFragment;
import com.alvodex.teacher.ui.fragment.IndexFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.IndexPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIndexComponent implements IndexComponent {
  private Provider<IIndextView> provideiewInterfaceProvider;
  private Provider<IndexInteractors> provideInteractorsProvider;
  private Provider<IndexPresenter> getRegisterPresenterProvider;
  private MembersInjector<IndexFragment> indexFragmentMembersInjector;
  /**
   * The constructor is private and reached only through build(), so every instance has passed both
   * "must be set" checks.
   */
  private DaggerIndexComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    
    this.provideiewInterfaceProvider = IndexModule_ProvideiewInterfaceFactory.create(builder.indexModule);
    
    this.provideInteractorsProvider = IndexModule_ProvideInteractorsFactory.create(builder.indexModule);
    
    // The view and interactor providers are assigned above; the factory captures their references,
    // so swapping the lines would pass null providers.
    this.getRegisterPresenterProvider = IndexModule_GetRegisterPresenterFactory.create(builder.indexModule, provideiewInterfaceProvider, provideInteractorsProvider);
    
    this.indexFragmentMembersInjector = IndexFragment_MembersInjector.create(getRegisterPresenterProvider);
  
  }


  /**
   * Forwards to the injector from initialize(), which supplies the fragment's presenter from
   * getRegisterPresenterProvider.
   */
  @Override
  public void inject(IndexFragment instance) {
    indexFragmentMembersInjector.injectMembers(instance);
  }


  @Override
  public IIndextView getviewinterface() {
    return provideiewInterfaceProvider.get();
  }


  @Override
  public IndexPresenter gepresenter() {
    // Uses the same provider as the fragment injector, so the presenter is built identically
    // either way.
    return getRegisterPresenterProvider.get();
  }


  @Override
  public IndexInteractors getinteractors() {
    return provideInteractorsProvider.get();
  }

  public static final class Builder {
    private IndexModule indexModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    /**
     * build() can be called again on the same Builder and returns a new component each time, each
     * with its own providers.
     */
    public IndexComponent build() {  
      if (indexModule == null) {
        throw new IllegalStateException(IndexModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexComponent(this);
    }
    
    public Builder indexModule(IndexModule indexModule) {  
      // A null module throws NullPointerException here, so build() only reports a module that was
      // never set.
      this.indexModule = Preconditions.checkNotNull(indexModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
