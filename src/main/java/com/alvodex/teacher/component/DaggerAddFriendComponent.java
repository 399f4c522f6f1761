/*
 * Assembles the add-friend screen's objects from one AddFriendModule. The module's factories yield
 * providers for the view interface and the FAQ interactors. Both feed the presenter provider,
 * which in turn feeds the activity's members injector. A Builder must receive both the module and
 * an AppComponent before build() constructs the component, and initialize wires every provider
 * once at that point. After that, inject fills an AddFriendActivity, and the two getters hand out
 * objects from the stored providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.AddFriendModule;
import com.alvodex.teacher.modules.AddFriendModule_GetAddFriendPresenterFactory;
import com.alvodex.teacher.modules.AddFriendModule_ProvideAddFriendViewInterfaceFactory;
import com.alvodex.teacher.modules.AddFriendModule_ProvideFaqInteractorsFactory;
import com.alvodex.teacher.ui.activity.AddFriendActivity;
import com.alvodex.teacher.ui.activity.AddFriendActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IAddFriendView;
import com.alvodex.teacher.ui.presenter.AddFriendPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddFriendComponent implements AddFriendComponent {
  private MembersInjector<AddFriendActivity> addFriendActivityMembersInjector;

  private Provider<FaqInteractors> provideFaqInteractorsProvider;

  private Provider<IAddFriendView> provideAddFriendViewInterfaceProvider;

  private Provider<AddFriendPresenter> getAddFriendPresenterProvider;

  private DaggerAddFriendComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters here: the presenter factory takes the view and interactor providers as
    // arguments, so both must be assigned first, or still-null fields would be passed in.
    this.provideAddFriendViewInterfaceProvider =
        AddFriendModule_ProvideAddFriendViewInterfaceFactory.create(builder.addFriendModule);

    this.provideFaqInteractorsProvider =
        AddFriendModule_ProvideFaqInteractorsFactory.create(builder.addFriendModule);

    this.getAddFriendPresenterProvider =
        AddFriendModule_GetAddFriendPresenterFactory.create(
            builder.addFriendModule,
            provideAddFriendViewInterfaceProvider,
            provideFaqInteractorsProvider);

    // Created last because it wraps the presenter provider; the activity's members are filled from
    // that provider when inject runs.
    this.addFriendActivityMembersInjector =
        AddFriendActivity_MembersInjector.create(getAddFriendPresenterProvider);
  }

  @Override
  public void inject(AddFriendActivity activity) {
    addFriendActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public FaqInteractors getFaqInteractors() {
    // Each call goes through the provider; this class keeps no copy of the returned object.
    return provideFaqInteractorsProvider.get();
  }

  @Override
  public AddFriendPresenter getAddFriendPresenter() {
    return getAddFriendPresenterProvider.get();
  }

  public static final class Builder {
    private AddFriendModule addFriendModule;

    private AppComponent appComponent;

    private Builder() {}

    public AddFriendComponent build() {
      // The module is checked before the AppComponent, so with neither set the error names the
      // module, as "com.alvodex.teacher.modules.AddFriendModule must be set".
      if (addFriendModule == null) {
        throw new IllegalStateException(AddFriendModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFriendComponent(this);
    }

    public Builder addFriendModule(AddFriendModule addFriendModule) {
      this.addFriendModule = Preconditions.checkNotNull(addFriendModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
