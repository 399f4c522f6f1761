/*
 * Provides NewFriendApplicationActivity with its ToggleView presenter. Only two providers are
 * stored: the TagView provider from the module, and the presenter provider. The presenter's third
 * input is created inline from UnitModelFactory, which needs no module. Only the presenter
 * provider goes into the activity's members injector.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.UnitModelFactory;
import com.alvodex.teacher.di.module.NewFriendApplicationModule;
import com.alvodex.teacher.di.module.NewFriendApplicationPresenterFactory;
import com.alvodex.teacher.di.module.NewFriendApplicationViewFactory;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ToggleView;
import com.alvodex.teacher.ui.view.TagView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewFriendApplicationActivityComponent
    implements NewFriendApplicationComponent {
  private MembersInjector<NewFriendApplicationActivity> membersInjector;

  private Provider<TagView> tagViewProvider;

  private Provider<ToggleView> toggleViewProvider;

  private NewFriendApplicationActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.tagViewProvider = NewFriendApplicationViewFactory.create(builder.module);

    // The UnitModelFactory provider is created here and not kept in any field of this component.
    // tagViewProvider must already be assigned before this call.
    this.toggleViewProvider =
        NewFriendApplicationPresenterFactory.create(
            builder.module, tagViewProvider, UnitModelFactory.create());

    this.membersInjector =
        NewFriendApplicationActivity_MembersInjector.create(toggleViewProvider);
  }

  @Override
  public void inject(NewFriendApplicationActivity activity) {
    // Runs the injector prepared in initialize() on the given activity.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NewFriendApplicationModule module;

    private Builder() {}

    public NewFriendApplicationComponent build() {
      // Without the module this component cannot build its view provider, so build() stops here
      // with IllegalStateException.
      if (module == null) {
        throw new IllegalStateException(NewFriendApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new NewFriendApplicationActivityComponent(this);
    }

    public Builder newFriendApplicationModule(NewFriendApplicationModule module) {
      // Checks for null before storing the module, and returns the same builder for chaining.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
