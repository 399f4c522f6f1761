package com.alvodex.teacher.di;

import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.di.module.DatabaseFactory;
import com.alvodex.teacher.di.module.ContactRequestFactory;
import com.alvodex.teacher.di.module.LoadingModule;
import com.alvodex.teacher.di.module.LoadingPresenterFactory;
import com.alvodex.teacher.di.module.ActionViewFactory;
import com.alvodex.teacher.ui.activity.FaqActivity;
import com.alvodex.teacher.ui.activity.FaqActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.LoadingView;
import com.alvodex.teacher.ui.view.ActionView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This component has four providers. LoadingModule supplies the view, the contact request and the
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

    this.actionViewProvider = ActionViewFactory.create(builder.module);

    this.contactRequestProvider = ContactRequestFactory.create(builder.module);

    // The repository also comes from LoadingModule, so swapping the module swaps the database source
    // as well.
    this.chatUserRepositoryProvider = DatabaseFactory.create(builder.module);

    // The argument order must match LoadingPresenterFactory.create: module, view, request, repository.
    // All three providers are assigned above, before this call.
    this.loadingViewProvider =
        LoadingPresenterFactory.create(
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
    private LoadingModule module;

    private Builder() {}

    public FaqComponent build() {
      // A missing module fails here at build time.
      if (module == null) {
        throw new IllegalStateException(LoadingModule.class.getCanonicalName() + " must be set");
      }
      return new FaqActivityComponent(this);
    }

    public Builder viewMModule(LoadingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
