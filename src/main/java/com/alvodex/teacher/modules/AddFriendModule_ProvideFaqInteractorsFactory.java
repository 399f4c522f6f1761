/*
 * Supplies FaqInteractors by delegating each get() to the module, whose method calls new, so
 * separate injections through this factory never share one instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFriendModule_ProvideFaqInteractorsFactory implements Factory<FaqInteractors> {
    private final AddFriendModule module;

    public AddFriendModule_ProvideFaqInteractorsFactory(AddFriendModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public FaqInteractors get() {
        // Throws NullPointerException with the message if the module method returns null.
        return Preconditions.checkNotNull(
                module.provideFaqInteractors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FaqInteractors> create(AddFriendModule module) {
        return new AddFriendModule_ProvideFaqInteractorsFactory(module);
    }
}
