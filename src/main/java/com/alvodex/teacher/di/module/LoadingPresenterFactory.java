/*
 * Produces LoadingView presenters. It collects an ActionView, a ContactRequest and a
 * ChatUserRepository from three providers and passes them to LoadingModule.providePresenter, which
 * wraps them in a new ContactPresenter. Each get() queries all three providers again, so every
 * call yields a new presenter.
 */
package com.alvodex.teacher.di.module;

import javax.inject.Provider;

import com.alvodex.teacher.ui.view.ActionView;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.ui.presenter.LoadingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingPresenterFactory implements Factory<LoadingView> {
    private final LoadingModule module;
    private final Provider<ActionView> viewProvider;
    private final Provider<ContactRequest> modelProvider;
    private final Provider<ChatUserRepository> databaseProvider;

    public LoadingPresenterFactory(LoadingModule module, Provider<ActionView> viewProvider, Provider<ContactRequest> modelProvider, Provider<ChatUserRepository> databaseProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and throws NullPointerException the first time get() calls it.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LoadingView get() {
        // Providers are called in the order view, model, database, matching the parameters of
        // providePresenter; a null presenter throws NullPointerException with the shown message.
        return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get(), databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoadingView> create(LoadingModule module, Provider<ActionView> viewProvider, Provider<ContactRequest> modelProvider, Provider<ChatUserRepository> databaseProvider) {
        return new LoadingPresenterFactory(module, viewProvider, modelProvider, databaseProvider);
    }
}
