/*
 * Supplies PreferenceU by calling the module's provider method on every get(), rejecting a null
 * result with NullPointerException carrying the given message.
 */
package com.alvodex.teacher.modules;

import cn.selvonia.commons.tools.PreferenceU;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferenceUFactory implements Factory<PreferenceU> {
    private final AppModule module;
    public AppModule_ProvidePreferenceUFactory(AppModule module){
        // Enforced only with assertions enabled, so a null module otherwise surfaces as a
        // NullPointerException at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public PreferenceU get() {
        return Preconditions.checkNotNull(
                module.providePreferenceU(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceU> create(AppModule module) {
        return new AppModule_ProvidePreferenceUFactory(module);
    }
}
