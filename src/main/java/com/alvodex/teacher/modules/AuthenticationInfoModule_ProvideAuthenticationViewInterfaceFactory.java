/*
 * Returns the IAuthenticationInfoView stored in the AuthenticationInfoModule, the same object on
 * every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IAuthenticationInfoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInfoModule_ProvideAuthenticationViewInterfaceFactory
        implements  Factory<IAuthenticationInfoView>{
    private final AuthenticationInfoModule module;

    public AuthenticationInfoModule_ProvideAuthenticationViewInterfaceFactory(AuthenticationInfoModule module){
        // With assertions off this check is skipped, so a null module is noticed only as a
        // NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public IAuthenticationInfoView get() {
        // A module built with a null view makes this throw NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideAuthenticationViewInterface(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAuthenticationInfoView> create(AuthenticationInfoModule module) {
        return new AuthenticationInfoModule_ProvideAuthenticationViewInterfaceFactory(module);
    }
}
