/*
 * Builds the FAQ fragment's presenter. It draws three inputs from one FaqModule: a view interface,
 * FAQ interactors, and an EMChatUserService. initialize() creates those three providers first and
 * then a presenter provider that takes all of them. The FaqFragment injector is built last, on top
 * of the presenter provider. The component exposes the interactors and the presenter directly, and
 * build() demands both the module and an AppComponent.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.FaqModule;
import com.alvodex.teacher.modules.FaqModule_GetFaqPresenterFactory;
import com.alvodex.teacher.modules.FaqModule_ProvideEMChatUserServiceFactory;
import com.alvodex.teacher.modules.FaqModule_ProvideFaqInteractorsFactory;
import com.alvodex.teacher.modules.FaqModule_ProvideFaqViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IFaqView;
import com.alvodex.teacher.ui.fragment.FaqFragment;
import com.alvodex.teacher.ui.fragment.FaqFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.FaqPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFaqComponent implements FaqComponent {
  private Provider<IFaqView> provideFaqViewInterfaceProvider;

  private Provider<FaqInteractors> provideFaqInteractorsProvider;

  /**
   * There is no getter for this provider; the service reaches the rest of the code only through
   * the presenter it is handed to.
   */
  private Provider<EMChatUserService> provideEMChatUserServiceProvider;

  private Provider<FaqPresenter> getFaqPresenterProvider;

  private MembersInjector<FaqFragment> faqFragmentMembersInjector;

  private DaggerFaqComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three input providers are all assigned before the presenter factory is created, since it
   * captures them by reference at creation.
   */
  private void initialize(final Builder builder) {

    this.provideFaqViewInterfaceProvider =
        FaqModule_ProvideFaqViewInterfaceFactory.create(builder.faqModule);

    this.provideFaqInteractorsProvider =
        FaqModule_ProvideFaqInteractorsFactory.create(builder.faqModule);

    this.provideEMChatUserServiceProvider =
        FaqModule_ProvideEMChatUserServiceFactory.create(builder.faqModule);

    // The arguments follow the factory's parameter order: module, view, interactors, then chat
    // user service.
    this.getFaqPresenterProvider =
        FaqModule_GetFaqPresenterFactory.create(
            builder.faqModule,
            provideFaqViewInterfaceProvider,
            provideFaqInteractorsProvider,
            provideEMChatUserServiceProvider);

    this.faqFragmentMembersInjector = FaqFragment_MembersInjector.create(getFaqPresenterProvider);
  }

  /**
   * Sets the fragment's injected presenter via the injector, which draws from
   * getFaqPresenterProvider.
   */
  @Override
  public void inject(FaqFragment instance) {
    faqFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * Reads from the same provider that is passed to the presenter factory, so both come from one
   * module method.
   */
  @Override
  public FaqInteractors getFaqInteractors() {
    return provideFaqInteractorsProvider.get();
  }

  @Override
  public FaqPresenter getFaqPresenter() {
    return getFaqPresenterProvider.get();
  }

  public static final class Builder {
    private FaqModule faqModule;
    private AppComponent appComponent;

    private Builder() {}

    public FaqComponent build() {
      // If faqModule is missing, the message is "com.alvodex.teacher.modules.FaqModule must be
      // set"; the AppComponent is checked only after that.
      if (faqModule == null) {
        throw new IllegalStateException(FaqModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerFaqComponent(this);
    }

    public Builder faqModule(FaqModule faqModule) {
      // Null is rejected with NullPointerException here rather than being stored and caught later
      // by build().
      this.faqModule = Preconditions.checkNotNull(faqModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
