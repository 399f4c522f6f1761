/*
 * Supplies AuthenticationInteractors from an AuthenticationInfoModule; since the module method
 * calls new, each get() returns a distinct object.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInfoModule_ProvideAuthenticationInteractorsFactory
        implements  Factory<AuthenticationInteractors>{
    private final AuthenticationInfoModule module;

    public AuthenticationInfoModule_ProvideAuthenticationInteractorsFactory(AuthenticationInfoModule module){
        // Skipped when assertions are disabled, so a null module is then noticed only at the first
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthenticationInteractors get() {
        // A null from the module throws NullPointerException carrying this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideAuthenticationInteractors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthenticationInteractors> create(AuthenticationInfoModule module) {
        return new AuthenticationInfoModule_ProvideAuthenticationInteractorsFactory(module);
    }
}
