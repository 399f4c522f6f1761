/*
 * Supplies BindPhoneInteractors by delegating each get() to the module, whose method calls new, so
 * each call returns a separate instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ProvideInteractorsFactory implements Factory<BindPhoneInteractors> {
    private final BindPhoneModule module;

    public BindPhoneModule_ProvideInteractorsFactory(BindPhoneModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public BindPhoneInteractors get() {
        // Throws NullPointerException with the message if the module method returns null.
        return Preconditions.checkNotNull(
                module.provideInteractors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BindPhoneInteractors> create(BindPhoneModule module) {
        return new BindPhoneModule_ProvideInteractorsFactory(module);
    }
}
