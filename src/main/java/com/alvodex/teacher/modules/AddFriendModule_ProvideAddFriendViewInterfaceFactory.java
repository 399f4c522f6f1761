/*
 * Hands out the view the AddFriendModule was built with, returning that same stored object on
 * every get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IAddFriendView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFriendModule_ProvideAddFriendViewInterfaceFactory  implements Factory<IAddFriendView> {
    private final AddFriendModule module;

    public AddFriendModule_ProvideAddFriendViewInterfaceFactory(AddFriendModule module){
        // Checked only with assertions enabled, so a null module otherwise shows up as a
        // NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public IAddFriendView get() {
        // A module created with a null view makes this throw NullPointerException here instead of
        // returning null.
        return Preconditions.checkNotNull(module.provideAddFriendViewInterface(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAddFriendView> create(AddFriendModule module) {
        return new AddFriendModule_ProvideAddFriendViewInterfaceFactory(module);
    }
}
