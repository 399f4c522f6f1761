/*
 * Builds the injection graph for SearchFriendActivity from a SearchFriendModule. The module is
 * given through Builder.setModule on a builder from newBuilder(). initialize derives a records
 * view provider from the module and passes it, with a search friend request factory, to the
 * presenter factory. The resulting presenter provider backs the activity's members injector.
 * inject() delegates each activity to that injector, so one component reuses the same chain for
 * every call.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.SearchFriendRequestFactory;
import com.alvodex.teacher.di.module.SearchFriendModule;
import com.alvodex.teacher.di.module.SearchFriendPresenterFactory;
import com.alvodex.teacher.di.module.SearchFriendViewFactory;
import com.alvodex.teacher.ui.activity.SearchFriendActivity;
import com.alvodex.teacher.ui.activity.SearchFriendActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.view.RecordsView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFriendComponentImpl implements SearchFriendComponent {

    private Provider<RecordsView> viewProvider;
    private Provider<MessageView> presenterProvider;
    private MembersInjector<SearchFriendActivity> searchFriendActivityMembersInjector;

    private SearchFriendComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This is the first link, and the presenter factory below reads it.
        this.viewProvider =
                SearchFriendViewFactory.create(
                        builder.searchFriendModule);

        // This step combines the module, the records view provider and a newly created search
        // friend request factory.
        this.presenterProvider =
                SearchFriendPresenterFactory.create(
                        builder.searchFriendModule, viewProvider, SearchFriendRequestFactory.create());

        // This is the last link, built from the presenter provider.
        this.searchFriendActivityMembersInjector =
                SearchFriendActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SearchFriendActivity searchFriendActivity) {
        searchFriendActivityMembersInjector.injectMembers(searchFriendActivity);
    }

    public static final class Builder {
        private SearchFriendModule searchFriendModule;

        private Builder() {
        }

        public SearchFriendComponent build() {
            // The message reads e.g. "com.alvodex.teacher.di.module.SearchFriendModule must be
            // set".
            if (searchFriendModule == null) {
                throw new IllegalStateException(SearchFriendModule.class.getCanonicalName() + " must be set");
            }
            return new SearchFriendComponentImpl(this);
        }

        public Builder setModule(SearchFriendModule module) {
            // A null module throws at once. A second call replaces the stored module.
            this.searchFriendModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
