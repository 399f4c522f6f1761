/*
 * Supplies AuthenticationInteractors from an AuthenticationModule; the module method calls new, so
 * each get() returns a distinct object.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideAuthenticationInteractorsFactory
        implements  Factory<AuthenticationInteractors>{
    private final AuthenticationModule module;

    public AuthenticationModule_ProvideAuthenticationInteractorsFactory(AuthenticationModule module){
        // Skipped when assertions are disabled, so a null module is then caught only at the first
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

    public static Factory<AuthenticationInteractors> create(AuthenticationModule module) {
        return new AuthenticationModule_ProvideAuthenticationInteractorsFactory(module);
    }
}
