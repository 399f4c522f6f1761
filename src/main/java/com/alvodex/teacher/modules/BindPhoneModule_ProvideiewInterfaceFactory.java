/*
 * Hands out the IBindPhoneView stored in the BindPhoneModule, the same object on every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IBindPhoneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ProvideiewInterfaceFactory  implements Factory<IBindPhoneView> {
    private final BindPhoneModule module;

    public BindPhoneModule_ProvideiewInterfaceFactory(BindPhoneModule module){
        // Checked only with assertions enabled, so a null module otherwise fails in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public IBindPhoneView get() {
        // A module built with a null view makes this throw NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideiewInterface(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBindPhoneView> create(BindPhoneModule module) {
        return new BindPhoneModule_ProvideiewInterfaceFactory(module);
    }
}
