package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.ui.features.IAuthenticationView;
import com.alvodex.teacher.ui.presenter.AuthenticationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces an AuthenticationPresenter on each get() from a view and an AuthenticationInteractors
 * taken from two providers, with construction left to the module.
 */
public final class AuthenticationModule_GetAuthenticationPresenterFactory implements Factory<AuthenticationPresenter> {
    private final AuthenticationModule module;
    private final Provider<IAuthenticationView> viewInterfaceProvider;
    private final Provider<AuthenticationInteractors> interactorsProvider;

    public AuthenticationModule_GetAuthenticationPresenterFactory(
            AuthenticationModule module,
            Provider<IAuthenticationView> viewInterfaceProvider,
            Provider<AuthenticationInteractors> interactorsProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is kept and
        // the error appears at get().
        assert module != null;
        this.module = module;
        assert viewInterfaceProvider != null;
        this.viewInterfaceProvider = viewInterfaceProvider;
        assert interactorsProvider != null;
        this.interactorsProvider = interactorsProvider;
    }

    @Override
    public AuthenticationPresenter get() {
        // Both providers are queried again, view first, on every call, and nothing is cached, so
        // each get() returns a new presenter; a null from the module throws NullPointerException
        // with the message.
        return Preconditions.checkNotNull(
                module.getAuthenticationPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards its three arguments unchanged to the constructor and returns the instance typed as
     * Factory.
     */
    public static Factory<AuthenticationPresenter> create(AuthenticationModule module,
                                                          Provider<IAuthenticationView> viewInterfaceProvider,
                                                          Provider<AuthenticationInteractors> interactorsProvider) {
        return new AuthenticationModule_GetAuthenticationPresenterFactory(module, viewInterfaceProvider,
                interactorsProvider);
    }
}
