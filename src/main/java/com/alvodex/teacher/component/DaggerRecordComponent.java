/*
 * Builds one RecordPresenter source and injects it into five fragment types, from the word-read
 * fragment through the video cosplay fragment. A RecordModule provides an IRecorderListenerView,
 * and the presenter factory takes only the module and that view provider, with no interactor.
 * Callers set the module and an AppComponent on the Builder, then call build(). build() runs
 * initialize() once to create the providers and injectors. Every injector and getPresenter()
 * receive the same getPresenterProvider, so the five fragments and direct callers share one
 * presenter source.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.modules.RecordModule_GetPresenterFactory;
import com.alvodex.teacher.modules.RecordModule_ProvideViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.fragment.LearningArticleActivityReadSentenceFragment;
import com.alvodex.teacher.ui.fragment.LearningArticleActivityReadSentenceFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.LearningPicDialogActivityCosplayFragment;
import com.alvodex.teacher.ui.fragment.LearningPicDialogActivityCosplayFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogCosplayReadFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogCosplayReadFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReadFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReadFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReciteFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReciteFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecordComponent implements RecordComponent {
  /**
   * Supplies the IRecorderListenerView from the module. It is the presenter's only provider
   * dependency.
   */
  private Provider<IRecorderListenerView> provideViewInterfaceProvider;

  /**
   * The single presenter source. The five members injectors and getPresenter() all receive this
   * field.
   */
  private Provider<RecordPresenter> getPresenterProvider;

  /**
   * Each of the five injector fields targets exactly one fragment class, and each is built from
   * the same presenter provider.
   */
  private MembersInjector<LearningWordActivityReadFragment>
      learningWordActivityReadFragmentMembersInjector;

  private MembersInjector<LearningWordActivityReciteFragment>
      learningWordActivityReciteFragmentMembersInjector;

  private MembersInjector<LearningArticleActivityReadSentenceFragment>
      learningArticleActivityReadSentenceFragmentMembersInjector;

  private MembersInjector<LearningPicDialogActivityCosplayFragment>
      learningPicDialogActivityCosplayFragmentMembersInjector;

  private MembersInjector<LearningVideoDialogCosplayReadFragment>
      learningVideoDialogCosplayReadFragmentMembersInjector;

  private DaggerRecordComponent(Builder builder) {  
    // build() always passes itself, so this only matters for direct misuse, and only when
    // assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way in.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the view provider is assigned first, then the presenter provider that consumes
   * it, then the injectors that consume the presenter provider. Reordering would pass null into a
   * factory.
   */
  private void initialize(final Builder builder) {  
    this.provideViewInterfaceProvider =
        RecordModule_ProvideViewInterfaceFactory.create(builder.recordModule);
    this.getPresenterProvider =
        RecordModule_GetPresenterFactory.create(builder.recordModule, provideViewInterfaceProvider);
    // The same getPresenterProvider goes to all five injectors below. Changing how presenters are
    // provided therefore changes every fragment at once.
    this.learningWordActivityReadFragmentMembersInjector =
        LearningWordActivityReadFragment_MembersInjector.create(getPresenterProvider);
    this.learningWordActivityReciteFragmentMembersInjector =
        LearningWordActivityReciteFragment_MembersInjector.create(getPresenterProvider);
    this.learningArticleActivityReadSentenceFragmentMembersInjector =
        LearningArticleActivityReadSentenceFragment_MembersInjector.create(getPresenterProvider);
    this.learningPicDialogActivityCosplayFragmentMembersInjector =
        LearningPicDialogActivityCosplayFragment_MembersInjector.create(getPresenterProvider);
    this.learningVideoDialogCosplayReadFragmentMembersInjector =
        LearningVideoDialogCosplayReadFragment_MembersInjector.create(getPresenterProvider);
  }

  /**
   * The inject overloads are resolved at compile time by the argument's declared type. Each one
   * routes to the injector created for that exact class in initialize().
   */
  @Override
  public void inject(LearningWordActivityReadFragment learningWordActivityReadFragment) {
    learningWordActivityReadFragmentMembersInjector.injectMembers(learningWordActivityReadFragment);
  }

  @Override
  public void inject(LearningWordActivityReciteFragment learningWordActivityReciteFragment) {
    learningWordActivityReciteFragmentMembersInjector.injectMembers(
        learningWordActivityReciteFragment);
  }

  @Override
  public void inject(
      LearningArticleActivityReadSentenceFragment learningArticleActivityReadSentenceFragment) {
    learningArticleActivityReadSentenceFragmentMembersInjector.injectMembers(
        learningArticleActivityReadSentenceFragment);
  }

  @Override
  public void inject(
      LearningPicDialogActivityCosplayFragment learningPicDialogActivityCosplayFragment) {
    learningPicDialogActivityCosplayFragmentMembersInjector.injectMembers(
        learningPicDialogActivityCosplayFragment);
  }

  @Override
  public void inject(
      LearningVideoDialogCosplayReadFragment learningVideoDialogCosplayReadFragment) {
    learningVideoDialogCosplayReadFragmentMembersInjector.injectMembers(
        learningVideoDialogCosplayReadFragment);
  }

  /**
   * Returns get() on the shared provider. No caching wrapper is added here, so instance sharing
   * with the fragments depends on the module factory.
   */
  @Override
  public RecordPresenter getPresenter() {
    return getPresenterProvider.get();
  }

  public static final class Builder {
    private RecordModule recordModule;

    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * The module is checked first. If both inputs are missing, the exception names RecordModule,
     * and AppComponent is reported only after the module is set.
     */
    public RecordComponent build() {
      if (recordModule == null) {
        throw new IllegalStateException(RecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecordComponent(this);
    }
  
    public Builder recordModule(RecordModule recordModule) {
      // checkNotNull rejects null right away with NullPointerException. So build() only sees a
      // module that was never set.
      this.recordModule = Preconditions.checkNotNull(recordModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here, not in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
