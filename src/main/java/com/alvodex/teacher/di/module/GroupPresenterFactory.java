/*
 * Builds GroupView presenters. get() obtains an ItemsView and a HomeworkRequest from the two
 * providers, then passes both to PresenterModule.providePresenter, which constructs a new
 * RecommendPresenter. A null presenter throws NullPointerException, and nothing is cached, so
 * every get() yields a new presenter.
 */
package com.alvodex.teacher.di.module;

import javax.inject.Provider;

import com.alvodex.teacher.ui.view.ItemsView;
import com.alvodex.teacher.ui.presenter.GroupView;
import com.alvodex.teacher.api.homework.HomeworkRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupPresenterFactory implements Factory<GroupView> {
    private final PresenterModule module;
    private final Provider<ItemsView> viewProvider;
    /**
     * Despite its name, this provider yields HomeworkRequest objects, which reach the presenter as
     * its unitModel argument.
     */
    private final Provider<HomeworkRequest> unitModelProvider;

    public GroupPresenterFactory(PresenterModule module, Provider<ItemsView> viewProvider, Provider<HomeworkRequest> unitModelProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert unitModelProvider != null;
        this.unitModelProvider = unitModelProvider;
    }

    @Override
    public GroupView get() {
        // Arguments are evaluated left to right, so the view provider is queried before the
        // request provider. When HomeworkRequestFactory backs the second provider, each presenter
        // gets its own new HomeworkRequest.
        return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), unitModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GroupView> create(PresenterModule module, Provider<ItemsView> viewProvider, Provider<HomeworkRequest> unitModelProvider) {
        return new GroupPresenterFactory(module, viewProvider, unitModelProvider);
    }
}
