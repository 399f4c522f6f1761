/*
 * Produces an AuthenticationInfoPresenter on each get() from a view and an
 * AuthenticationInteractors taken from two providers, leaving construction to the module.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.ui.features.IAuthenticationInfoView;
import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationInfoModule_GetAuthenticationPresenterFactory implements Factory<AuthenticationInfoPresenter> {
    private final AuthenticationInfoModule module;
    private final Provider<IAuthenticationInfoView> viewInterfaceProvider;
    private final Provider<AuthenticationInteractors> interactorsProvider;

    public AuthenticationInfoModule_GetAuthenticationPresenterFactory(
            AuthenticationInfoModule module,
            Provider<IAuthenticationInfoView> viewInterfaceProvider,
            Provider<AuthenticationInteractors> interactorsProvider) {
        // These asserts run only when assertions are enabled, so without them a null argument is
        // kept and the failure moves to get().
        assert module != null;
        this.module = module;
        assert viewInterfaceProvider != null;
        this.viewInterfaceProvider = viewInterfaceProvider;
        assert interactorsProvider != null;
        this.interactorsProvider = interactorsProvider;
    }

    @Override
    public AuthenticationInfoPresenter get() {
        // Queries the providers view first, then interactors, on every call and caches nothing, so
        // each get() yields a new presenter; a null from the module throws NullPointerException
        // with the message.
        return Preconditions.checkNotNull(
                module.getAuthenticationPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards its three arguments unchanged to the constructor and returns the instance typed as
     * Factory.
     */
    public static Factory<AuthenticationInfoPresenter> create(AuthenticationInfoModule module,
                                                              Provider<IAuthenticationInfoView> viewInterfaceProvider,
                                                              Provider<AuthenticationInteractors> interactorsProvider) {
        return new AuthenticationInfoModule_GetAuthenticationPresenterFactory(module, viewInterfaceProvider,
                interactorsProvider);
    }
}
