/*
 * Feeds the grammar learning fragment its presenter. From a LearningGrammerTemplateModule,
 * initialize() builds a view interface provider and then a presenter provider that takes it. The
 * members injector for LearningGrammerFragment is built last, on the presenter provider.
 * getViewInterface() and getPresenter() read from those two providers, and inject() fills the
 * fragment. The Builder must have the module and an AppComponent set before build() creates the
 * component.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.LearningGrammerTemplateModule;
import com.alvodex.teacher.modules.LearningGrammerTemplateModule_GetPresenterFactory;
import com.alvodex.teacher.modules.LearningGrammerTemplateModule_ProvideAddFriendViewInterfaceFactory;
import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.fragment.LearningGrammerFragment;
import com.alvodex.teacher.ui.fragment.LearningGrammerFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLearningGrammerTemplateComponent implements LearningGrammerTemplateComponent {
  /**
   * This field holds the view interface provider that is passed to the presenter factory and
   * returned by getViewInterface().
   */
  private Provider<ILearningGrammerTemplateView> provideAddFriendViewInterfaceProvider;

  private Provider<LearningGrammerTemplatePresenter> getPresenterProvider;

  private MembersInjector<LearningGrammerFragment> learningGrammerFragmentMembersInjector;

  private DaggerLearningGrammerTemplateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideAddFriendViewInterfaceProvider =
        LearningGrammerTemplateModule_ProvideAddFriendViewInterfaceFactory.create(
            builder.learningGrammerTemplateModule);

    // The presenter is built from the module and view provider only, with no interactor; the view
    // provider must be assigned first because the factory captures it here.
    this.getPresenterProvider =
        LearningGrammerTemplateModule_GetPresenterFactory.create(
            builder.learningGrammerTemplateModule, provideAddFriendViewInterfaceProvider);

    this.learningGrammerFragmentMembersInjector =
        LearningGrammerFragment_MembersInjector.create(getPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from getPresenterProvider; it should be called before
   * the fragment relies on its presenter.
   */
  @Override
  public void inject(LearningGrammerFragment instance) {
    learningGrammerFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * No caching wrapper is added around either provider here, so whether repeated calls share one
   * object is up to the module's methods.
   */
  @Override
  public ILearningGrammerTemplateView getViewInterface() {
    return provideAddFriendViewInterfaceProvider.get();
  }

  @Override
  public LearningGrammerTemplatePresenter getPresenter() {
    return getPresenterProvider.get();
  }

  public static final class Builder {
    private LearningGrammerTemplateModule learningGrammerTemplateModule;
    private AppComponent appComponent;

    private Builder() {}

    public LearningGrammerTemplateComponent build() {
      // getCanonicalName makes the message
      // "com.alvodex.teacher.modules.LearningGrammerTemplateModule must be set"; this check runs
      // before the AppComponent check.
      if (learningGrammerTemplateModule == null) {
        throw new IllegalStateException(
            LearningGrammerTemplateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerLearningGrammerTemplateComponent(this);
    }

    public Builder learningGrammerTemplateModule(
        LearningGrammerTemplateModule learningGrammerTemplateModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails at
      // the setter rather than in build().
      this.learningGrammerTemplateModule =
          Preconditions.checkNotNull(learningGrammerTemplateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
