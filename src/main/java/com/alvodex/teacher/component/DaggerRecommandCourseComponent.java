/*
 * Wires RecommandCourseFragment to its presenter. A RecommandCourseModule supplies an
 * IRecommandCourseView and a RecommandCourseInteractors, and the presenter factory combines the
 * module with both. Callers get a Builder, set the module and an AppComponent, then call build().
 * build() constructs the component, and initialize() creates every provider once. inject() and the
 * three getters all read those same stored providers, so the fragment and direct callers draw from
 * one provider graph.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.RecommandCourseInteractors;
import com.alvodex.teacher.modules.RecommandCourseModule;
import com.alvodex.teacher.modules.RecommandCourseModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.RecommandCourseModule_ProvideLoginInteractorsFactory;
import com.alvodex.teacher.modules.RecommandCourseModule_ProvideLoginViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.fragment.RecommandCourseFragment;
import com.alvodex.teacher.ui.fragment.RecommandCourseFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommandCourseComponent implements RecommandCourseComponent {
  /**
   * Holds the RecommandCoursePresenter source. It is built from the module plus the view and
   * interactor providers below.
   */
  private Provider<RecommandCoursePresenter> getRegisterPresenterProvider;

  /**
   * Supplies the IRecommandCourseView from the module. It is one of the two inputs the presenter
   * provider depends on.
   */
  private Provider<IRecommandCourseView> provideLoginViewInterfaceProvider;

  private Provider<RecommandCourseInteractors> provideLoginInteractorsProvider;

  /**
   * Fills RecommandCourseFragment from the presenter provider when inject() runs.
   */
  private MembersInjector<RecommandCourseFragment> recommandCourseFragmentMembersInjector;

  private DaggerRecommandCourseComponent(Builder builder) {  
    // build() always passes itself, so this check only guards direct misuse. Java evaluates it
    // only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLoginViewInterfaceProvider =
        RecommandCourseModule_ProvideLoginViewInterfaceFactory.create(builder.recommandCourseModule);
    this.provideLoginInteractorsProvider =
        RecommandCourseModule_ProvideLoginInteractorsFactory.create(builder.recommandCourseModule);
    // This must run after the two providers above are assigned, because their current values are
    // passed in. Moved earlier, it would receive null providers.
    this.getRegisterPresenterProvider =
        RecommandCourseModule_GetRegisterPresenterFactory.create(
            builder.recommandCourseModule,
            provideLoginViewInterfaceProvider,
            provideLoginInteractorsProvider);
    // Created last because it needs the finished presenter provider.
    this.recommandCourseFragmentMembersInjector =
        RecommandCourseFragment_MembersInjector.create(getRegisterPresenterProvider);
  }

  @Override
  public void inject(RecommandCourseFragment fragment) {
    // Relies on the injector set in initialize(), so it works only on a component returned by
    // build().
    recommandCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public IRecommandCourseView getcourseselectionviewinterface() {
    // Calls get() on the module-backed provider directly. No caching wrapper is added here, so
    // whether calls share an instance depends on the module factory.
    return provideLoginViewInterfaceProvider.get();
  }

  @Override
  public RecommandCoursePresenter getcourseletionpresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public RecommandCourseInteractors getcourseselectioninteractors() {
    return provideLoginInteractorsProvider.get();
  }

  public static final class Builder {
    private RecommandCourseModule recommandCourseModule;
    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * Checks both required inputs before constructing. The module is checked first, so with
     * neither set the exception names RecommandCourseModule.
     */
    public RecommandCourseComponent build() {
      if (recommandCourseModule == null) {
        throw new IllegalStateException(RecommandCourseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecommandCourseComponent(this);
    }
  
    public Builder recommandCourseModule(RecommandCourseModule recommandCourseModule) {
      // checkNotNull throws NullPointerException at once on null. So build() only reports a module
      // that was never set, not one set to null.
      this.recommandCourseModule = Preconditions.checkNotNull(recommandCourseModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, not later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
