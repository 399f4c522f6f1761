/*
 * Wires OralEvaluationActivity from an OralEvaluationModule. build refuses to run until the module
 * is set; initialize then creates the view provider, the presenter provider that reads it, and
 * finally the members injector that reads the presenter provider. inject passes the activity to
 * that injector, which fills its presenter from the chain, so the module must already hold the
 * view the presenter should wrap.
 */
package com.alvodex.teacher.di.component;

import com.alvodex.teacher.di.module.OralEvaluationModule;
import com.alvodex.teacher.di.module.OralEvaluationPresenterFactory;
import com.alvodex.teacher.di.module.OralEvaluationViewFactory;
import com.alvodex.teacher.ui.activity.OralEvaluationActivity;
import com.alvodex.teacher.ui.activity.OralEvaluationActivity_MembersInjector;
import com.alvodex.teacher.ui.contract.ChatContract;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the city/course presenter for OralEvaluationActivity from the view given to
 * OralEvaluationModule.
 */
public final class DaggerOralEvaluationComponent implements OralEvaluationComponent {
  private MembersInjector<OralEvaluationActivity> membersInjector;

  private Provider<ChatContract.ChatView> viewProvider;

  private Provider<ChatContract.ChatPresenter> presenterProvider;

  private DaggerOralEvaluationComponent(Builder builder) {
    // Only evaluated with JVM assertions on; build never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the presenter factory on the next line takes it.
    this.viewProvider = OralEvaluationViewFactory.create(builder.module);
    // Each get on this provider asks the module for a new presenter around the view provider's
    // current value.
    this.presenterProvider = OralEvaluationPresenterFactory.create(builder.module, viewProvider);
    // Depends on the presenter provider, so it must stay after it.
    this.membersInjector = OralEvaluationActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OralEvaluationActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OralEvaluationModule module;

    private Builder() {}

    public OralEvaluationComponent build() {
      // Missing module is caught here with IllegalStateException instead of a later
      // NullPointerException inside initialize.
      if (module == null) {
        throw new IllegalStateException(OralEvaluationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOralEvaluationComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull and returns the builder for
     * chaining.
     */
    public Builder oralEvaluationModule(OralEvaluationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
