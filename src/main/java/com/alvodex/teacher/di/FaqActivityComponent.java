package com.alvodex.teacher.di;

import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.di.module.DatabaseFactory;
import com.alvodex.teacher.di.module.FaqModelFactory;
import com.alvodex.teacher.di.module.FaqModule;
import com.alvodex.teacher.di.module.FaqPresenterFactory;
import com.alvodex.teacher.di.module.FaqViewFactory;
import com.alvodex.teacher.ui.activity.FaqActivity;
import com.alvodex.teacher.ui.activity.FaqActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.LoadingView;
import com.alvodex.teacher.ui.view.ActionView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This component has four providers. FaqModule supplies the view, the contact request and the
 * ChatUserRepository that the presenter needs.
 */
public final class FaqActivityComponent implements FaqComponent {
  private MembersInjector<FaqActivity> membersInjector;

  private Provider<ActionView> actionViewProvider;

  private Provider<ContactRequest> contactRequestProvider;

  private Provider<ChatUserRepository> chatUserRepositoryProvider;

  private Provider<LoadingView> loadingViewProvider;

  private FaqActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.actionViewProvider = FaqViewFactory.create(builder.module);

    this.contactRequestProvider = FaqModelFactory.create(builder.module);

    // The repository also comes from FaqModule, so swapping the module swaps the database source
    // as well.
    this.chatUserRepositoryProvider = DatabaseFactory.create(builder.module);

    // The argument order must match FaqPresenterFactory.create: module, view, request, repository.
    // All three providers are assigned above, before this call.
    this.loadingViewProvider =
        FaqPresenterFactory.create(
            builder.module,
            actionViewProvider,
            contactRequestProvider,
            chatUserRepositoryProvider);

    this.membersInjector = FaqActivity_MembersInjector.create(loadingViewProvider);
  }

  @Override
  public void inject(FaqActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FaqModule module;

    private Builder() {}

    public FaqComponent build() {
      // A missing module fails here at build time.
      if (module == null) {
        throw new IllegalStateException(FaqModule.class.getCanonicalName() + " must be set");
      }
      return new FaqActivityComponent(this);
    }

    public Builder module(FaqModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
