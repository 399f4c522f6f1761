/*
 * Builds the injection graph for AddFriendActivity from a ViewModule. The module is passed to
 * Builder.viewModule after builder(), and build() checks that it was set. The constructor then
 * runs initialize once to chain the providers: the message view provider feeds the presenter
 * provider, which feeds the members injector. inject() applies that injector to each activity it
 * is given. The providers are assigned only at construction, so every inject call on one component
 * uses the same chain.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.AddFriendRequestFactory;
import com.alvodex.teacher.di.module.AddFriendPresenterFactory;
import com.alvodex.teacher.di.module.MessageViewFactory;
import com.alvodex.teacher.di.module.ViewModule;
import com.alvodex.teacher.ui.activity.AddFriendActivity;
import com.alvodex.teacher.ui.activity.AddFriendActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.AddFriendView;
import com.alvodex.teacher.ui.view.MessageView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddFriendComponentImpl implements AddFriendComponent {

    private Provider<MessageView> viewProvider;
    private Provider<AddFriendView> presenterProvider;
    private MembersInjector<AddFriendActivity> addFriendActivityMembersInjector;

    private AddFriendComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller and always
        // passes its own builder.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This provider is created first because the presenter factory below takes it as an
        // argument.
        this.viewProvider =
                MessageViewFactory.create(builder.module);

        this.presenterProvider =
                AddFriendPresenterFactory.create(
                        builder.module, viewProvider, AddFriendRequestFactory.create());

        // This is the last link in the chain, so presenterProvider must already be assigned.
        this.addFriendActivityMembersInjector =
                AddFriendActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(AddFriendActivity addFriendActivity) {
        addFriendActivityMembersInjector.injectMembers(addFriendActivity);
    }

    public static final class Builder {
        private ViewModule module;

        private Builder() {
        }

        public AddFriendComponent build() {
            // An unset module fails with "com.alvodex.teacher.di.module.ViewModule must be set".
            if (module == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            return new AddFriendComponentImpl(this);
        }

        public Builder viewModule(ViewModule module) {
            // A null module throws here rather than in build(). A second call replaces the first
            // module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
