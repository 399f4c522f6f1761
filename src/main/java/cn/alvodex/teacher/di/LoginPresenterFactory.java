/*
 * Dagger factory producing LoginPresenter from the contract package: get() takes a SearchView and
 * an AuthService from its providers and passes them to LoginViewPresenterModule.providePresenter,
 * which creates a new ui.presenter LoginPresenter. The returned object is never cached, so
 * repeated get() calls build separate presenters.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.AuthService;
import cn.alvodex.teacher.ui.contract.LoginPresenter;
import cn.alvodex.teacher.ui.view.SearchView;

/**
 * Builds an LoginPresenter from two providers, both read afresh on every get().
 */
public final class LoginPresenterFactory implements dagger.internal.Factory<LoginPresenter> {
    private final LoginViewPresenterModule module;

    private final javax.inject.Provider<SearchView> viewProvider;

    private final javax.inject.Provider<AuthService> dependencyProvider;

    public LoginPresenterFactory(LoginViewPresenterModule module, javax.inject.Provider<SearchView> viewProvider, javax.inject.Provider<AuthService> dependencyProvider) {
        // Assertions take effect only when enabled; without them, null arguments are stored as
        // given.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public LoginPresenter get() {
        // A null presenter from the module becomes a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<LoginPresenter> create(LoginViewPresenterModule module, javax.inject.Provider<SearchView> viewProvider, javax.inject.Provider<AuthService> dependencyProvider) {
        return new LoginPresenterFactory(module, viewProvider, dependencyProvider);
    }
}
