/*
 * Returns the IAuthenticationView stored in the AuthenticationModule, the same object on every
 * get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IAuthenticationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideAuthenticationViewInterfaceFactory implements  Factory<IAuthenticationView>{
    private final AuthenticationModule module;

    public AuthenticationModule_ProvideAuthenticationViewInterfaceFactory(AuthenticationModule module){
        // With assertions off this is skipped, so a null module shows up only as a
        // NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public IAuthenticationView get() {
        // A module built with a null view makes this throw NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideAuthenticationViewInterface(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAuthenticationView> create(AuthenticationModule module) {
        return new AuthenticationModule_ProvideAuthenticationViewInterfaceFactory(module);
    }
}
